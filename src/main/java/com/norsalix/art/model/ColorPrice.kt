/*
 * Price entry for a colour id, mapped by both Gson and LoganSquare.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.ixvonix.lib.FeatureFlags
import com.google.gson.annotations.SerializedName

@JsonObject
data class ColorPrice(
    @SerializedName("id") @JsonField(name = ["id"])
    var id: String = "",
    @SerializedName("unit_price") @JsonField(name = ["unit_price"])
    var unitPrice: Int = 0
) {

    /**
     * Reads return unitPrice only while FeatureFlags.iabDiamond is set and 0 otherwise. Writes
     * always store into unitPrice: setting 5 with the flag off stores 5, but reading gives 0.
     */
    var diamondPrice: Int
        get() = if (FeatureFlags.iabDiamond) unitPrice else 0
        set(unitPrice) {
            this.unitPrice = unitPrice
        }
}
