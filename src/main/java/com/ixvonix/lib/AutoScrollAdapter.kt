/*
 * Presents a paged list as an endless, shuffled carousel. submitList accepts the first non-empty
 * list, records its size and builds a shuffled permutation of its indices. getItem maps any
 * adapter position through that permutation modulo the size, so the shuffled order repeats, while
 * getItemCount reports Int.MAX_VALUE. onBindViewHolder styles each card by its distance from
 * focusIndex, loads the image with Glide and notifies listener once.
 */
package com.ixvonix.lib

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.coloring.book.paint.by.number.sing2.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import kotlin.random.Random

class AutoScrollAdapter(private val context: Context) :
    PagedListAdapter<PaintingTaskBrief, RecyclerView.ViewHolder>(
        diffCallback
    ) {

    companion object {
        /**
         * Both checks compare only id, so an item whose other fields change keeps the same id and
         * is treated as unchanged and not rebound.
         */
        val diffCallback = object : DiffUtil.ItemCallback<PaintingTaskBrief>() {
            override fun areItemsTheSame(
                oldItem: PaintingTaskBrief,
                newItem: PaintingTaskBrief
            ): Boolean = oldItem.id == newItem.id

            override fun areContentsTheSame(
                oldItem: PaintingTaskBrief,
                newItem: PaintingTaskBrief
            ): Boolean = oldItem.id == newItem.id
        }
    }

    /**
     * Size of the accepted list; zero means no data and switches getItem, getItemCount and
     * submitList to their empty behaviour.
     */
    var sourceSize = 0
    /**
     * Raw adapter position treated as the centre card; positions one or two away get shadow
     * styling.
     */
    var focusIndex = 3
    val shuffledIndices = arrayListOf<Int>()
    var listener: OnFirstBindListener? = null
    /**
     * Makes onFirstBind fire at most once per adapter instance.
     */
    private var initialized = false


    /**
     * Example: sourceSize 5, shuffledIndices [3,0,4,1,2], position 7 gives 7 % 5 = 2, then index
     * 4, then 4 % 5 = 4, so super.getItem(4) is returned.
     */
    public override fun getItem(position: Int): PaintingTaskBrief? {
        if (sourceSize == 0) return super.getItem(position)

        try {
            return super.getItem(shuffledIndices[position % shuffledIndices.size] % sourceSize)
        } catch (exception: IndexOutOfBoundsException) {
            val remoteConfig = FirebaseRemoteConfigManager.getInstance()
            val persistInterval = remoteConfig.getLong(
                remoteConfig.defaultValues["non_fatal_report_ratio"] as Long,
                "non_fatal_report_ratio"
            )
            // a non-positive ratio means every exception gets reported
            val reportRatio = if (persistInterval <= 0L) 100L else persistInterval
            // Random.nextInt(0, 100) yields 0 to 99, so a ratio of 30 reports about 30 percent of
            // failures and 100 or more reports all.
            if (reportRatio.toInt() > Random.nextInt(0, 100)) {
                FirebaseCrashlytics.getInstance().recordException(exception)
            }
            return null
        }
    }

    override fun getItemCount(): Int {
        return if (sourceSize == 0) {
            0
        } else {
            // Int.MAX_VALUE lets scrolling go on indefinitely, since getItem wraps every position
            // back into the list.
            Int.MAX_VALUE
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A null item from a failed lookup falls through to type 2.
        val item = getItem(position)
        // 3 selects the wallpaper layout, 2 the regular one
        return if (item?.taskType == 1)
            3
        else
            2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutResId = if (viewType == 3) {
            R.layout.layout_auto_scroll_item_wallpaper
        } else {
            R.layout.layout_auto_scroll_item
        }
        // Both layouts share PreviewViewHolder, which tolerates a missing card or background view.
        val layoutView = LayoutInflater.from(context).inflate(layoutResId, parent, false)
        return PreviewViewHolder(context, layoutView)
    }

    @SuppressLint("CheckResult")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val previewViewHolder = holder as PreviewViewHolder

        // On a null item the holder keeps whatever content it had from its previous bind.
        val item = getItem(position) ?: return

        val centerIndex = focusIndex

        previewViewHolder.apply {
            // Reset first because holders are recycled; otherwise a card could keep a shadow or
            // foreground from another position.
            backgroundImage?.visibility = View.VISIBLE
            backgroundImage?.background = null
            cardView?.foreground = null

            // With focusIndex 3, positions 2 and 4 get shadow colour 1, positions 1 and 5 colour
            // 2, and position 3 hides its background.
            if (position == centerIndex - 1 || position == centerIndex + 1) {
                backgroundImage?.setBackgroundColor(context.getColor(R.color.gallery_shadow_color_1))
                cardView?.foreground =
                    AppCompatResources.getDrawable(context, R.drawable.bg_auto_scroll_item)
            }

            if (position == centerIndex - 2 || position == centerIndex + 2) {
                backgroundImage?.setBackgroundColor(context.getColor(R.color.gallery_shadow_color_2))
                cardView?.foreground =
                    AppCompatResources.getDrawable(context, R.drawable.bg_auto_scroll_item)
            }

            if (position == centerIndex) {
                backgroundImage?.visibility = View.GONE
                // The selected foreground appears only when this value is true; the cast fails if
                // it is not a Boolean.
                if (FeatureFlags2.biometricLogin.value as Boolean) {
                    cardView?.foreground = AppCompatResources.getDrawable(
                        context, R.drawable.bg_auto_scroll_item_select
                    )
                }
            }

            // Posting runs the Glide request later on the view's thread, after this bind has
            // returned.
            previewImage.post {
                Glide.with(context).load(item).transform(
                    CenterCrop(), RoundedCornersTransformation(
                        12, 12, RoundedCornersTransformation.CornerType.ALL
                    )
                ).into(previewImage)
            }
        }

        // Fires on the first bind that has a non-null item, since null items return earlier.
        if (!initialized) {
            initialized = true
            listener?.onFirstBind()
        }
    }

    override fun submitList(pagedList: PagedList<PaintingTaskBrief>?) {
        // Once a non-empty list is accepted, later submissions are ignored; a null or empty list
        // leaves sourceSize at zero, so the next call is still taken.
        if (sourceSize != 0) return
        sourceSize = pagedList?.size ?: 0
        shuffledIndices.clear()
        for (i in 0..<sourceSize) {
            shuffledIndices.add(i, i)
        }
        // Shuffled before super.submitList, so the mapping is ready when the first items are
        // bound.
        shuffledIndices.shuffle()
        super.submitList(pagedList)
    }


    interface OnFirstBindListener {
        fun onFirstBind()
    }

    class PreviewViewHolder(
        val context: Context,
        itemView: View,
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * Found by resource name at runtime and null when the layout lacks that id; previewImage
         * must exist in both layouts.
         */
        val cardView: CardView? = itemView.findViewById(
            context.resources.getIdentifier("view_card", "id", context.packageName)
        )
        val previewImage: AppCompatImageView = itemView.findViewById(R.id.iv_preview)

        val backgroundImage: AppCompatImageView? = itemView.findViewById(
            context.resources.getIdentifier("iv_bg", "id", context.packageName)
        )

        companion object {
            const val defaultType = 0
        }
    }
}
