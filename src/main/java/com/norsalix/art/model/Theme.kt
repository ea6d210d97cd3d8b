/*
 * Holds one theme as parsed from JSON by its generated mapper, plus helpers for display and
 * rewards. getDisplayDuration turns the start and end seconds into a month/day label.
 * getRewardList builds the reward entries to show from the enabled flags and positive amounts.
 * isRewarded and reward track claimed theme ids in a string set preference.
 */
package com.norsalix.art.model

import android.content.Context
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.ixvonix.lib.PrefsUtil
import java.util.Calendar

@JsonObject
data class Theme(
    @field:JsonField(name = ["id"]) var id: String? = null,
    @field:JsonField(name = ["title"]) var title: String? = null,
    @field:JsonField(name = ["description"]) var description: String? = null,
    @field:JsonField(name = ["banner_img"]) var bannerImage: String? = null,
    @field:JsonField(name = ["theme_type"]) var themeType: Int = -1,
    @field:JsonField(name = ["hint_reward"]) var hintReward: Int = 0,
    @field:JsonField(name = ["ad_reward"]) var adReward: Int = 0,
    @field:JsonField(name = ["card_reward"]) var cardReward: Int = 0,
    @field:JsonField(name = ["is_hint_hide"]) var hintHide: Boolean = false,
    @field:JsonField(name = ["is_ad_hide"]) var adHide: Boolean = false,
    @field:JsonField(name = ["is_card_hide"]) var cardHide: Boolean = false,
    @field:JsonField(name = ["start_at"]) var startAt: Long? = null,
    @field:JsonField(name = ["end_at"]) var endAt: Long? = null
) {
    fun getDisplayDuration(): String? { // start and end are in seconds; returns null without a start
        val start = startAt
        if (start != null) {
            val end = endAt
            // Fields are read in the device's default time zone, and Calendar months start at 0,
            // hence the +1 in the labels below.
            val startCal = Calendar.getInstance().apply { timeInMillis = start * 1000 }
            return if (end == null) {
                "${startCal[Calendar.MONTH] + 1}/${startCal[Calendar.DATE]}"
            } else {
                val endCal = Calendar.getInstance().apply { timeInMillis = end * 1000 }
                "${startCal[Calendar.MONTH] + 1}/${startCal[Calendar.DATE]}-${endCal[Calendar.MONTH] + 1}/${endCal[Calendar.DATE]}"
            }
        }

        return null
    }

    /**
     * Each flag enables one reward type, and amounts of 0 or less are dropped. Type 0 carries
     * hintReward, 1 carries adReward and 2 carries cardReward.
     */
    fun getRewardList(
        rewardHint: Boolean,
        rewardAdTicket: Boolean,
        rewardCard: Boolean
    ): List<ThemeReward> {
        val rewardList = mutableListOf<ThemeReward>()
        if (rewardHint && hintReward > 0) {
            rewardList.add(ThemeReward(0, hintReward))
        }
        if (rewardAdTicket && adReward > 0) {
            rewardList.add(ThemeReward(1, adReward))
        }
        if (rewardCard && cardReward > 0) {
            // Card amounts are scaled by 100, e.g. a cardReward of 3 gives 300.
            rewardList.add(ThemeReward(2, cardReward * 100))
        }
        // A single reward has doubleReward called on it. With two rewards, the pair is swapped if
        // the first one's type is flagged hidden. Three rewards keep their order.
        if (rewardList.size == 1) {
            rewardList[0].doubleReward()
        } else if (rewardList.size == 2 && ((rewardList[0].rewardType == 0 && hintHide) || (rewardList[0].rewardType == 1 && adHide) || (rewardList[0].rewardType == 2 && cardHide))) {
            // Move a hidden reward type to the end
            rewardList.reverse()
        }
        return rewardList
    }

    /**
     * Reads the misc_prefs file through the application context and copies the stored set before
     * checking membership.
     */
    fun isRewarded(context: Context): Boolean {
        val rewardedIdSet = PrefsUtil.getStringSet(
            context.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE), "prefThemeRewardIdSet")
        return HashSet(rewardedIdSet).contains(id)
    }

    /**
     * Adds the id to the stored set and writes the whole set back. A null id leaves the preference
     * untouched.
     */
    fun reward(context: Context) {
        val rewardedIdSet = PrefsUtil.getStringSet(context, "prefThemeRewardIdSet")
        id?.let {
            rewardedIdSet.add(it)
            PrefsUtil.putStringSet(context, "prefThemeRewardIdSet", rewardedIdSet)
        }
    }
}
