package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * The same "card_list" key is used for SerializedName and LoganSquare; the list defaults to empty.
 */
@JsonObject
data class CardList(
    @SerializedName("card_list") @JsonField(name = ["card_list"])
    var cardList: List<Card> = emptyList()
)
