/*
 * Builds a RecyclerView list whose row 0 is always a header and whose later rows each show one
 * achievement, at index position minus one. The view type is chosen per position: header, a
 * return-day row for achievement id 1 when the premium pass flag is on, or a standard achievement
 * row. The header totals the rewards that are reached but not yet collected across all
 * achievements. Clicks go from each holder's own listener field, which is replaced on every bind,
 * up to the adapter's AchievementListener. The public properties are plain fields, so changes show
 * only after the caller notifies the adapter.
 */
package com.ixvonix.lib

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.coloring.book.paint.by.number.sing2.R
import com.norsalix.art.model.Achievement
import com.norsalix.art.view.AchievementReturnDayView

/**
 * The context is used to inflate every row and to build achievement titles, subtitles and badge
 * bitmaps.
 */
class AchievementListAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Each position maps to exactly one of these three types, and the same values pick the layout
     * in onCreateViewHolder.
     */
    private val HEADER_VIEW_TYPE = 0
    private val ACHIEVEMENT_ITEM_VIEW_TYPE = 1
    private val RETURN_DAY_VIEW_TYPE = 2

    /**
     * Because of the header, the row at position p shows achievements[p - 1].
     */
    var achievements = listOf<Achievement>()
    /**
     * Written to the header only in low-memory mode, where Int.MAX_VALUE is shown as the unlimited
     * text instead of a number.
     */
    var hintCount = 0
    @JvmField
    var diamondCount = 0
    /**
     * Adapter position, header included, whose claim button bounces; the default -1 matches no
     * row.
     */
    var animatedPosition = -1
    /**
     * When true, the header's available-hints line is hidden and the fallback reward on each row
     * becomes diamonds or an ad ticket.
     */
    var showRewardDiamonds = false

    @JvmField
    var listener: AchievementListener? = null

    /**
     * An empty achievement list still yields one row, the header.
     */
    override fun getItemCount(): Int = achievements.size + 1

    /**
     * Position 3, for example, checks achievements[2].
     */
    override fun getItemViewType(position: Int) = if (position == 0) {
        HEADER_VIEW_TYPE
    } else {
        // The flag is read on every call, so a row's type can change between binds if the flag
        // changes.
        if (achievements[position - 1].achievementId == 1 && FeatureFlags2.isHasPremiumPass()) {
            RETURN_DAY_VIEW_TYPE
        } else {
            ACHIEVEMENT_ITEM_VIEW_TYPE
        }
    }

    /**
     * Any type other than header or return-day falls through to the standard achievement row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            HEADER_VIEW_TYPE -> {
                val view = LayoutInflater.from(context).inflate(R.layout.layout_achievement_list_header, parent, false)
                HeaderViewHolder(view)
            }
            RETURN_DAY_VIEW_TYPE -> {
                val view = LayoutInflater.from(context).inflate(R.layout.layout_achievement_return_day_list_item, parent, false)
                ReturnDayViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(context).inflate(R.layout.layout_achievement_list_item, parent, false)
                AchievementViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The type is recomputed from the position, so holder and type can disagree only if the
        // data or the flag changed since creation.
        val viewType = getItemViewType(position)

        if (viewType == HEADER_VIEW_TYPE) {
            // The as? cast makes a mismatched holder leave the row unbound instead of throwing.
            val headerViewHolder = (holder as? HeaderViewHolder) ?: return
            // The adapter's listener is read at click time, so a listener assigned after binding
            // still receives header clicks.
            headerViewHolder.listener = object : HeaderViewHolder.HeaderListener {

                override fun onBackClick() {
                    listener?.onHeaderBackClick()
                }

                override fun onDiamondAddClick() {
                    listener?.onHeaderDiamondClick()
                }
            }

            // Sums the rewards for each level reached but not collected: collectedLevel 1 with
            // achieve level 3 adds the rewards of levels 2 and 3; if the achieve level is not
            // above the collected one, the range is empty and adds nothing.
            var availableHintCount = 0
            for (achievement in achievements) {
                for (i in (achievement.collectedLevel + 1)..achievement.getAchieveLevel()) {
                    availableHintCount += achievement.getRewardCountAtLevel(i)
                }
            }

            val resources = holder.itemView.resources
            // The quantity picks the plural form, and the word is coin with the premium pass and
            // hint otherwise.
            val hintString = if (FeatureFlags2.isHasPremiumPass()) {
                resources.getQuantityString(R.plurals.coin, availableHintCount)
            } else {
                resources.getQuantityString(R.plurals.hint, availableHintCount)
            }
            // The format string takes the count and the word and is parsed as legacy-mode HTML.
            headerViewHolder.availableHintsView.text = HtmlCompat.fromHtml(
                    resources.getString(R.string.achievement_task_list_header_available_hints, availableHintCount, hintString), HtmlCompat.FROM_HTML_MODE_LEGACY)

            val currentHintCount = hintCount

            val hintResources = holder.itemView.resources
            // Outside low-memory mode this block writes nothing, so ownHintsView keeps its layout
            // text unless the premium-pass branch below sets it.
            if (FeatureFlags2.isLowMemoryMode()) {
                if (currentHintCount == Int.MAX_VALUE) {
                    val ownHint = hintResources.getString(R.string.achievement_task_list_header_own_hints_unlimited)
                    headerViewHolder.ownHintsView.text = ownHint
                } else {
                    val ownHintString = hintResources.getQuantityString(R.plurals.hint, currentHintCount)
                    val ownHint = hintResources.getString(R.string.achievement_task_list_header_own_hints, currentHintCount, ownHintString)
                    headerViewHolder.ownHintsView.text = HtmlCompat.fromHtml(ownHint, HtmlCompat.FROM_HTML_MODE_LEGACY)
                }
            }

            val currentDiamondCount = diamondCount
            // Low-memory mode is checked first, so the premium-pass text replaces ownHintsView
            // only when that mode is off; with neither flag, nothing here is written.
            if (FeatureFlags2.isLowMemoryMode()) {
                headerViewHolder.diamondCountView.text = currentDiamondCount.toString()
            } else if (FeatureFlags2.isHasPremiumPass()) {
                val diamondHintString = hintResources.getQuantityString(R.plurals.coin, currentDiamondCount)
                val diamondHint = hintResources.getString(R.string.achievement_task_list_header_own_hints, currentDiamondCount, diamondHintString)
                headerViewHolder.ownHintsView.text = HtmlCompat.fromHtml(diamondHint, HtmlCompat.FROM_HTML_MODE_LEGACY)
            }

            headerViewHolder.availableHintsView.visibility = if (showRewardDiamonds) View.GONE else View.VISIBLE
        } else if(getItemViewType(position) == RETURN_DAY_VIEW_TYPE) {
            // Return-day rows get the same badge and text binding as standard rows but no claim
            // button, stars or bounce.
            val achievement = achievements[position - 1]

            val returnDayViewHolder = (holder as? ReturnDayViewHolder) ?: return

            // Badge, level and subtitle all describe the next level to collect, collectedLevel +
            // 1.
            returnDayViewHolder.badgeView.setImageBitmap(achievement.getBadgeBitmap(context, achievement.collectedLevel + 1))
            returnDayViewHolder.badgeLevelView.setImageBitmap(achievement.getBadgeLevelBitmap(context, achievement.collectedLevel + 1))
            returnDayViewHolder.titleView.text = achievement.getTitle(context)
            returnDayViewHolder.subtitleView.text = achievement.getSubtitle(context, achievement.collectedLevel + 1)
            returnDayViewHolder.progressView.text = achievement.getCompleteProgressString()
            // Replaced on every bind so a recycled row reports its current achievement.
            holder.itemView.setOnClickListener {
                listener?.onAchievementClick(achievement)
            }
        } else {
            val achievement = achievements[position - 1]
            val achievementViewHolder = (holder as? AchievementViewHolder) ?: return

            achievementViewHolder.badgeView.setImageBitmap(achievement.getBadgeBitmap(context, achievement.collectedLevel + 1))
            achievementViewHolder.badgeLevelView.setImageBitmap(achievement.getBadgeLevelBitmap(context, achievement.collectedLevel + 1))
            achievementViewHolder.titleView.text = achievement.getTitle(context)
            achievementViewHolder.subtitleView.text = achievement.getSubtitle(context, achievement.collectedLevel + 1)
            achievementViewHolder.progressView.text = achievement.getCompleteProgressString()

            // Reward type 2 shows the ad ticket, 1 the diamond
            if (showRewardDiamonds) {
                // For any other reward type with showRewardDiamonds on, the iabDiamond flag picks
                // diamonds at ten times the count (3 becomes 30) or else an ad ticket.
                if (achievement.getTargetRewardType() == 2) {
                    achievementViewHolder.showAdTicketHint(achievement.getNextLevelRewardCount())
                } else if (achievement.getTargetRewardType() == 1) {
                    achievementViewHolder.showDiamondHint(achievement.getNextLevelRewardCount())
                } else {
                    if (FeatureFlags.iabDiamond) {
                        achievementViewHolder.showDiamondHint(achievement.getNextLevelRewardCount() * 10)
                    } else {
                        achievementViewHolder.showAdTicketHint(achievement.getNextLevelRewardCount())
                    }
                }
            } else {
                if (achievement.getTargetRewardType() == 2) {
                    achievementViewHolder.showAdTicketHint(achievement.getNextLevelRewardCount())
                } else if (achievement.getTargetRewardType() == 1) {
                    achievementViewHolder.showDiamondHint(achievement.getNextLevelRewardCount())
                } else {
                    // This local shadows the adapter's hintCount; without showRewardDiamonds the
                    // fallback shows the plain hint icon and get-hint text.
                    val hintCount = achievement.getNextLevelRewardCount()
                    achievementViewHolder.getHintIcon.setImageResource(R.drawable.ic_achievement_get_hint_button_inset)
                    achievementViewHolder.getHintText.text = achievementViewHolder.getHintText.context.getString(R.string.achievement_task_list_get_hint, hintCount)
                }
            }

            // A disabled claim layout does not fire its click, and the same flag gates the bounce
            // below.
            val currentLevelAchieved = achievement.isCurrentLevelAchieved()
            achievementViewHolder.getHintLayout.isEnabled = currentLevelAchieved

            // Every star is set, so recycled rows lose old state: starToShow 3 activates stars 0
            // to 2 and clears the other five; 8 or more lights all, 0 or less none.
            val starToShow = achievement.getStarToShow()
            for ((index, startView) in achievementViewHolder.starViews.withIndex()) {
                startView.isActivated = index < starToShow
            }

            // Claim clicks go to onClaimClick with the achievement bound here.
            achievementViewHolder.hintListener = object : AchievementViewHolder.HintClickListener {

                override fun onItemHintClick() {
                    listener?.onClaimClick(achievement)
                }
            }
            holder.itemView.setOnClickListener {
                listener?.onAchievementClick(achievement)
            }


            // Compared with the adapter position, so the header counts as position 0.
            val animated = position == animatedPosition

            if ((animated) && (achievementViewHolder.getHintLayout.isEnabled)) {

                // The animator belongs to the holder and is reused, so old listeners are cleared
                // before new ones are added or they would pile up across rebinds.
                achievementViewHolder.bounceAnimator.cancel()
                achievementViewHolder.bounceAnimator.removeAllUpdateListeners()
                achievementViewHolder.bounceAnimator.removeAllListeners()
                achievementViewHolder.bounceAnimator.addUpdateListener { animation ->
                    achievementViewHolder.getHintLayout.scaleX = animation.animatedValue as Float
                    achievementViewHolder.getHintLayout.scaleY = animation.animatedValue as Float
                }
                achievementViewHolder.bounceAnimator.addListener(object : AnimatorListenerAdapter() {
                    // Restores full size when the run ends, and also when a later cancel ends it
                    // early.
                    override fun onAnimationEnd(animation: Animator) {
                        achievementViewHolder.getHintLayout.scaleX = 1f
                        achievementViewHolder.getHintLayout.scaleY = 1f
                    }
                })

                // After a 500 ms delay the 400 ms run plays twice because of one repeat, 1.0 to
                // 1.1 to 1.0 each time, about 1.3 s in all.
                achievementViewHolder.bounceAnimator.duration = 400
                achievementViewHolder.bounceAnimator.repeatCount = 1
                achievementViewHolder.bounceAnimator.startDelay = 500
                achievementViewHolder.bounceAnimator.start()
            } else {
                // A recycled holder that bounced for another row stops here, and its end listener
                // returns the scale to 1.
                achievementViewHolder.bounceAnimator.cancel()
            }
        }
    }

    /**
     * Holds the header views; its listener field is replaced by the adapter on every bind.
     */
    class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val topViewTitle = itemView.findViewById<AppCompatImageView>(R.id.iv_top_view_title)
        /**
         * The lambda reads listener at click time, so a listener set after construction still
         * receives the back click.
         */
        private val back = itemView.findViewById<AppCompatImageView>(R.id.iv_back).apply {
            setOnClickListener {
                listener?.onBackClick()
            }
        }

        val availableHintsView = itemView.findViewById<AppCompatTextView>(R.id.tv_available_hints)
        val ownHintsView = itemView.findViewById<AppCompatTextView>(R.id.tv_own_hints)
        /**
         * Hidden when iabDiamond is off or the premium pass is on, decided once when the holder is
         * built, not on rebind.
         */
        private val diamondAddContainer = itemView.findViewById<ConstraintLayout>(R.id.cl_diamond_add_container)
        val diamondCountView = itemView.findViewById<AppCompatTextView>(R.id.tv_diamond_count)

        var listener: HeaderListener? = null

        init {

            diamondAddContainer.setOnClickListener {
                listener?.onDiamondAddClick()
            }
            if (!FeatureFlags.iabDiamond) {
                diamondAddContainer.visibility = View.GONE
            }

            if (FeatureFlags2.isHasPremiumPass()) {
                diamondAddContainer.visibility = View.GONE
            }
        }

        interface HeaderListener {

            fun onBackClick()

            fun onDiamondAddClick()
        }
    }

    /**
     * Holds the return-day row views, filled by the adapter on bind.
     */
    class ReturnDayViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val badgeView = itemView.findViewById<AppCompatImageView>(R.id.iv_badge)
        val badgeLevelView = itemView.findViewById<AppCompatImageView>(R.id.iv_badge_level)
        val titleView = itemView.findViewById<AppCompatTextView>(R.id.tv_title)
        val subtitleView = itemView.findViewById<AppCompatTextView>(R.id.tv_subtitle)
        val progressView = itemView.findViewById<AppCompatTextView>(R.id.tv_complete_progress)
        val returnDayView = itemView.findViewById<AchievementReturnDayView>(R.id.achievement_return_day_view)

        init {
            // An object with no overrides compiles only if every Listener member has a default
            // body, so this view gets those default callbacks.
            returnDayView.listener = object : AchievementReturnDayView.Listener {}
        }
    }

    /**
     * Holds a standard achievement row; its claim button, stars and bounce animator are driven by
     * the adapter's bind.
     */
    class AchievementViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val badgeView = itemView.findViewById<AppCompatImageView>(R.id.iv_badge)
        val badgeLevelView = itemView.findViewById<AppCompatImageView>(R.id.iv_badge_level)
        val titleView = itemView.findViewById<AppCompatTextView>(R.id.tv_title)
        val subtitleView = itemView.findViewById<AppCompatTextView>(R.id.tv_subtitle)
        val progressView = itemView.findViewById<AppCompatTextView>(R.id.tv_complete_progress)

        /**
         * Reads hintListener at click time, so the listener the adapter sets on each bind takes
         * effect without rewiring the click.
         */
        val getHintLayout = itemView.findViewById<ConstraintLayout>(R.id.cl_get_hint).apply {
            setOnClickListener {
                hintListener?.onItemHintClick()
            }
        }

        val getHintIcon = itemView.findViewById<AppCompatImageView>(R.id.iv_get_hint_icon)
        val getHintText = itemView.findViewById<AppCompatTextView>(R.id.tv_get_hint_text)
        /**
         * Star index follows this list order, which the adapter compares against getStarToShow.
         */
        val starViews = listOf(itemView.findViewById<AppCompatImageView>(R.id.iv_star1),
                itemView.findViewById<AppCompatImageView>(R.id.iv_star2),
                itemView.findViewById<AppCompatImageView>(R.id.iv_star3),
                itemView.findViewById<AppCompatImageView>(R.id.iv_star4),
                itemView.findViewById<AppCompatImageView>(R.id.iv_star5),
                itemView.findViewById<AppCompatImageView>(R.id.iv_star6),
                itemView.findViewById<AppCompatImageView>(R.id.iv_star7),
                itemView.findViewById<AppCompatImageView>(R.id.iv_star8)
        )

        /**
         * Scales up ten percent and back; one animator per holder, reconfigured on each animated
         * bind.
         */
        val bounceAnimator = ValueAnimator.ofFloat(1.0f, 1.1f, 1.0f)

        var hintListener: HintClickListener? = null

        /**
         * Both hint methods use the same format string and differ only in the icon.
         */
        fun showAdTicketHint(hintCount: Int) {
            getHintIcon.setImageResource(R.drawable.ic_ad_ticket_select)
            getHintText.text = getHintText.context.getString(R.string.achievement_finish_get_hint_animation, hintCount)
        }

        fun showDiamondHint(diamondCount: Int) {
            getHintIcon.setImageResource(R.drawable.ic_achievement_button_diamond)
            getHintText.text = getHintText.context.getString(R.string.achievement_finish_get_hint_animation, diamondCount)
        }

        interface HintClickListener {

            fun onItemHintClick()
        }

        init {

            // The medium sans-serif title typeface is applied only when the cache-warmup flag is
            // off.
            if (FeatureFlags2.isCacheWarmup().not()) {
                val typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
                titleView.setTypeface(typeface)
            }
        }
    }

    /**
     * Implemented by the host; the adapter calls it from header, claim and row clicks with the
     * achievement bound to that row.
     */
    interface AchievementListener {

        fun onHeaderBackClick()

        fun onHeaderDiamondClick()

        fun onHintRewardClick(achievement: Achievement)

        fun onClaimClick(achievement: Achievement)

        fun onAchievementClick(achievement: Achievement)
    }
}
