/*
 * Shows a list of achievement badges. The caller assigns the achievements list, and the adapter
 * inflates one badge item per entry. Each item shows a badge and level image for the level above
 * the collected one, plus a click listener built from the adapter and that achievement.
 */
package com.ixvonix.lib

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.coloring.book.paint.by.number.sing2.R
import com.norsalix.art.model.Achievement

class AchievementBadgeAdapter(activity: FragmentActivity) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val context: Context = activity

    @JvmField
    var achievements: List<Achievement> = emptyList()

    override fun getItemCount(): Int {
        return achievements.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val achievement = achievements[position]
        // Holders of any other type are left unbound, since only BadgeViewHolder carries the two
        // image views.
        val badgeViewHolder: BadgeViewHolder? = holder as? BadgeViewHolder
        if (badgeViewHolder == null) {
            return
        }
        // Both images use collectedLevel + 1, so an achievement with collectedLevel 2 shows the
        // level-3 badge and level mark.
        badgeViewHolder.badgeView.setImageBitmap(
            achievement.getBadgeBitmap(context, achievement.collectedLevel + 1)
        )
        badgeViewHolder.badgeLevelView.setImageBitmap(
            achievement.getBadgeLevelBitmap(context, achievement.collectedLevel + 1)
        )
        // A new listener is set on every bind, so a recycled view dispatches for the achievement
        // it now shows.
        badgeViewHolder.itemView.setOnClickListener(DispatchingClickListener3(16, this, achievement))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BadgeViewHolder(
            LayoutInflater.from(context).inflate(R.layout.layout_achievement_badge_list_item, parent, false)
        )
    }

    var onBadgeClickListener: OnBadgeClickListener? = null

    interface OnBadgeClickListener {
        fun onBadgeClick(achievement: Achievement)
    }

    class BadgeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val badgeView: AppCompatImageView = itemView.findViewById(R.id.iv_badge)
        val badgeLevelView: AppCompatImageView = itemView.findViewById(R.id.iv_badge_level)
    }
}
