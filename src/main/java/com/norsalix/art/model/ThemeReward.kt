/*
 * Pairs a reward kind, one of the three constants, with a count that can be doubled in place.
 */
package com.norsalix.art.model

data class ThemeReward(val rewardType: Int, var rewardCount: Int) {

    companion object {
        const val REWARD_TYPE_HINT = 0
        const val REWARD_TYPE_AD_TICKET = 1
        const val REWARD_TYPE_CARD = 2
    }

    fun doubleReward() {
        rewardCount *= 2
    }
}
