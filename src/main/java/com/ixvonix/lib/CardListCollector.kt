package com.ixvonix.lib

import com.norsalix.art.model.CardList
import kotlinx.coroutines.flow.FlowCollector

class CardListCollector<T>(private val cardViewModel: CardViewModel) : FlowCollector<T> {

    /**
     * Any emission that is not a CardList throws ClassCastException here.
     */
    override suspend fun emit(it: T) {
        cardViewModel.cardsFlow.value = it as CardList
    }

}
