/*
 * Shows a badge guide image in the target: an animated GIF when one is given, else a still image,
 * else the quest-library drawable. Glide loads the GIF with full disk caching, and ImageLoader
 * uses the same drawable as its fallback.
 */
package com.ixvonix.lib

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.coloring.book.paint.by.number.sing2.R
import com.norsalix.art.tasklist.BadgeImageData

class BadgeImageLoader(private val target: View?) : (BadgeImageData?) -> Unit {

    override fun invoke(data: BadgeImageData?) {
        // The view is made visible before any branch, so a target that is not an ImageView is
        // still shown, though nothing is loaded into it.
        target?.visibility = View.VISIBLE
        when {
            data?.guideGif != null && target is ImageView -> {
                val url = data.guideGif ?: ""
                val placeholder: Int? = R.drawable.ic_badge_quest_library
                if (ActivityUtils.isContextValid(target.context)) {
                    Glide.with(target.context).asGif()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .load(url)
                        .error(placeholder ?: 0)
                        .into(target)
                }
            }
            data?.guideImg != null && target is ImageView -> {
                ImageLoader.load(target, data.guideImg ?: "", R.drawable.ic_badge_quest_library)
            }
            target is ImageView -> {
                target.setImageResource(R.drawable.ic_badge_quest_library)
            }
        }
    }
}
