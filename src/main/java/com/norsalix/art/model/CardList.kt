package com.norsalix.art.model

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.ixvonix.lib.r44

/**
 * The same "card_list" key is used for r44 and LoganSquare; the list defaults to empty.
 */
@JsonObject
data class CardList(
    @r44("card_list") @JsonField(name = ["card_list"])
    var cardList: List<Card> = emptyList()
)
