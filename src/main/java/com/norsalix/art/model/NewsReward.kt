/*
 * Holds one reward as a numeric type and amount, which Gson and LoganSquare both map from JSON.
 * isAlreadyGet has no JSON name, so it stays local. type defaults to -1, which is outside the
 * REWARD_ constants 0 to 3.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.google.gson.annotations.SerializedName

@JsonObject
data class NewsReward(
        @SerializedName("type")
        @JsonField(name = ["type"])
        var type: Int = -1,
        @SerializedName("value")
        @JsonField(name = ["value"])
        var value: Int = 0,
        var isAlreadyGet: Boolean = false) {

    companion object {
        const val REWARD_HINT = 0
        const val REWARD_AD_TICKET = 1
        const val REWARD_PROPS = 2
        const val REWARD_COUPON = 3
    }

}
