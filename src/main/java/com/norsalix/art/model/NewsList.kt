/*
 * Wraps a list of NewsInfo entries under the news_list key, with an empty list when the key is
 * absent.
 */
package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.google.gson.annotations.SerializedName

@JsonObject
data class NewsList(
        @SerializedName("news_list") @JsonField(name = ["news_list"]) var list: List<NewsInfo> = emptyList()
)
