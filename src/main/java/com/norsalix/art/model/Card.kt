/*
 * Models one card parsed from JSON and turns its type into a report Bundle. getReportBundle puts
 * the name from getTypeName under "type", then adds the key and value from getReportKeyNamePair.
 * Example: type "4" with referenceKey "abc" gives type=category and category=abc.
 */
package com.norsalix.art.model

import android.os.Bundle
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.google.gson.annotations.SerializedName

@JsonObject
data class Card(
    @JsonField
    var id: String? = null,

    @JsonField
    var name: String? = null,

    /**
     * Card type: "2" and "11" theme, "4" category, "12" tag; other types are reported as ads.
     */
    @JsonField
    var type: String? = null,

    @JsonField
    var card: String? = null,

    @JsonField(name = ["ori_layout"])
    @SerializedName("ori_layout")
    var oriLayout: Int = 0,

    @JsonField(name = ["reference_key"])
    @SerializedName("reference_key")
    var referenceKey: String? = null,

    @JsonField(name = ["reference_name"])
    @SerializedName("reference_name")
    var referenceName: String? = null,

    @JsonField(name = ["parent_key"])
    @SerializedName("parent_key")
    var moduleKey: String? = null,

    @JsonField
    var url: String? = null,

    @JsonField
    var priority: Int = 0
) {
    /**
     * Report key for the card type, paired with the reference key.
     */
    private fun getReportKeyNamePair(): Pair<String, String> = when (type) {
        "4" -> {
            Pair("category", referenceKey ?: "")
        }
        "2", "11" -> {
            Pair("themeName", referenceKey ?: "")
        }
        "12" -> {
            Pair("tagName", referenceKey ?: "")
        }
        else -> {
            // Any other type puts an empty string under an empty key.
            Pair("", "")
        }
    }

    /**
     * Type "11" gives "ad" here while getReportKeyNamePair files it under themeName, so its bundle
     * is type=ad plus themeName.
     */
    private fun getTypeName() = when (type) {
        "4" -> "category"
        "2" -> "theme"
        "12" -> "tag"
        else -> "ad"
    }

    /**
     * A null referenceKey is written as an empty string, never as null.
     */
    fun getReportBundle() = Bundle().apply {
        putString("type", getTypeName())
        getReportKeyNamePair().let {
            putString(it.first, it.second)
        }
    }
}

/**
 * Each constant matches one of the type values tested in the when branches above.
 */
const val TYPE_PAGER = "4"

const val TYPE_THEME = "2"

const val TYPE_APK = "11"

const val TYPE_SEARCH = "12"
