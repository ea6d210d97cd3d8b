package com.ixvonix.lib

import android.view.View
import com.norsalix.art.model.Card
import com.norsalix.art.model.TYPE_APK
import com.norsalix.art.model.TYPE_PAGER
import com.norsalix.art.model.TYPE_SEARCH
import com.norsalix.art.model.TYPE_THEME

/**
 * A card of the library's card row: a category card opens its tab, a theme card its theme, a
 * search card the search for its name, an app card its dialog.
 */
class CardClickListener(
    private val card: Card,
    private val cardNav: CardNavView,
    private val referenceKey: String,
    private val moduleKey: String,
    private val referenceName: String
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val listener = cardNav.listener ?: return
        when (card.type) {
            TYPE_PAGER -> listener.scrollToPage(referenceKey)
            TYPE_THEME -> listener.openThemeDirect(referenceKey, moduleKey)
            TYPE_SEARCH -> listener.openSearch(referenceName)
            TYPE_APK -> listener.showCardDialog(referenceKey)
        }
        Analytics.Tracker.reportEvent(card.getReportBundle(), "Gallery_Card_onClick")
    }
}
