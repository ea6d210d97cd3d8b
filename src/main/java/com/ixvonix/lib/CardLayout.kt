package com.ixvonix.lib

/** The card layouts the server names by a card's oriLayout. */
enum class CardLayout(val layoutType: Int) {
    SQUARE(0)
}
