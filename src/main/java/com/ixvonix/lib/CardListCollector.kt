/*
 * Routes each emitted card list to one of two sinks fixed at construction. With a view model, it
 * stores the list in that model's cardsFlow. With a banner, it rebuilds the banner's card nav. The
 * two public constructors leave exactly one of the two non-null, and emit relies on that. In the
 * banner path, the list is first handed to the nav and then read back from cardNav.cards. Each
 * card is then inflated, given a click listener and a Glide cover, and added. Last, an idle
 * callback is posted for every card the nav holds.
 */
package com.ixvonix.lib

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintSet
import com.bumptech.glide.Glide
import com.coloring.book.paint.by.number.sing2.R
import com.norsalix.art.model.CardList
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the card lists: made with the card view model it keeps the latest list there; made with
 * the banner it lays the cards out in the banner's card nav.
 */
class CardListCollector<T> private constructor(
    private val cardViewModel: CardViewModel?,
    private val banner: BannerFragment?
) : FlowCollector<T> {

    constructor(cardViewModel: CardViewModel) : this(cardViewModel, null)

    constructor(banner: BannerFragment) : this(null, banner)

    /**
     * T is not checked: emit casts to CardList, so emitting any other type throws
     * ClassCastException.
     */
    override suspend fun emit(it: T) {
        if (banner != null) {
            showCards(it as CardList)
        } else {
            cardViewModel!!.cardsFlow.value = it as CardList
        }
    }

    private fun showCards(cardList: CardList) {
        // If the banner no longer has a card nav view, the emission is dropped silently.
        val cardNav = banner?.cardNavView ?: return
        if (cardList.cardList.isEmpty()) {
            cardNav.visibility = View.GONE
            return
        }
        cardNav.visibility = View.VISIBLE
        cardNav.setCardList(cardList.cardList)
        cardNav.listener = banner!!.cardNavListener

        // The loop uses the nav's own cards after setCardList, not the incoming list, so the two
        // may differ.
        val cards = cardNav.cards
        if (cards.isEmpty()) {
            cardNav.visibility = View.GONE
        } else {
            val constraintSet = ConstraintSet()
            constraintSet.clone(cardNav)

            for (card in cards) {
                // A card whose oriLayout matches no CardLayout, or whose CardLayout has no entry
                // in layoutIds, is skipped without a report.
                val cardLayout = CardLayout.values().firstOrNull { it.layoutType == card.oriLayout }
                val resId = cardLayout?.let { CardNavView.layoutIds[it] } ?: continue
                val inflated: View? = LayoutInflater.from(cardNav.context).inflate(resId, null)
                // A failed inflation is reported to analytics with the card's bundle, and that
                // card is skipped.
                if (inflated == null) {
                    Analytics.Tracker.reportEvent(card.getReportBundle(), "Gallery_Card_onCreate")
                    continue
                }
                // Null keys and names are passed to the click listener as empty strings.
                val referenceKey = card.referenceKey ?: ""
                val referenceName = card.referenceName ?: ""
                val moduleKey = card.moduleKey ?: ""
                inflated.setOnClickListener(
                    CardClickListener(card, cardNav, referenceKey, moduleKey, referenceName)
                )
                val img = inflated.findViewById<ImageView>(R.id.iv_card)
                val cardCover = card.card
                // The cover loads only when it is non-null and the nav's context is still valid;
                // otherwise the image keeps its layout default.
                if (cardCover != null && ActivityUtils.isContextValid(cardNav.context)) {
                    Glide.with(cardNav.context).load(cardCover).into(img)
                }
                // A fresh id keeps sibling views inflated from the same layout resource from
                // sharing an id.
                inflated.id = View.generateViewId()
                cardNav.addView(inflated)
            }

            // The constraints applied here were cloned before any card view was added.
            constraintSet.applyTo(cardNav)
            cardNav.requestLayout()
            cardNav.invalidate()
        }

        // Runs whether or not any view was added, posting idle for every card the nav holds with
        // null keys as empty strings.
        cardNav.cards.forEach { card ->
            val referenceKey = card.referenceKey ?: ""
            val moduleKey = card.moduleKey ?: ""
            cardNav.listener?.postCardIdle(referenceKey, moduleKey)
        }
        cardNav.invalidate()
    }
}
