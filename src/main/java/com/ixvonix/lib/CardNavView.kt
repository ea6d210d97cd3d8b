package com.ixvonix.lib

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.coloring.book.paint.by.number.sing2.R
import com.norsalix.art.model.Card

/**
 * The library's row of cards (themes, categories, tags). setCardList keeps the cards that point
 * somewhere, highest priority first; CardListCollector adds their views and the listener.
 */
class CardNavView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    var listener: Listener? = null

    var cards: List<Card> = emptyList()
        private set

    fun setCardList(list: List<Card>) {
        removeAllViews()
        cards = list.filter { !it.referenceKey.isNullOrEmpty() }.sortedByDescending { it.priority }
    }

    companion object {
        /** The card view's layout for each card layout. */
        val layoutIds: Map<CardLayout, Int> = mapOf(CardLayout.SQUARE to R.layout.layout_card_nav_item)
    }

    interface Listener {
        fun scrollToPage(id: String)
        fun postCardIdle(id: String, themeId: String)
        fun openSearch(keyword: String?)
        fun openThemeDirect(id: String, moduleKey: String)
        fun showCardDialog(id: String)
    }
}
