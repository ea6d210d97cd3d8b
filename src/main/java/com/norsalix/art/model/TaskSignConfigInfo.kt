/*
 * Gson-mapped check-in reward entries, read from the "checkin_rewards" JSON key.
 */
package com.norsalix.art.model

import com.google.gson.annotations.SerializedName

data class TaskSignConfigInfo(
    @SerializedName("checkin_rewards") val signInfoList: ArrayList<ItemSignInfo>? = arrayListOf()
) {
}
