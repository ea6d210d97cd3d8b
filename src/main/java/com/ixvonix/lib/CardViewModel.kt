/*
 * Holds the latest card list as a state flow, filled by collecting TaskLog.taskLog in
 * viewModelScope from init, so collection ends when the model is cleared.
 */
package com.ixvonix.lib

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norsalix.art.model.CardList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class CardViewModel : ViewModel() {

    val cardsFlow = MutableStateFlow(CardList())
    val cards: StateFlow<CardList> = cardsFlow

    init {
        viewModelScope.launch {
            TaskLog.taskLog.collect(CardListCollector(this@CardViewModel))
        }
    }

}
