package com.norsalix.art.model

/**
 * A prize under a scratch card. Which kinds may be drawn follows the user's state: no hints while
 * hints are unlimited, no ad tickets while tickets are unlimited, no card event items while no card
 * event is collecting.
 */
class ScratchcardReward(val kind: Int, val count: Int) {

    companion object {
        const val KIND_HINT = 0
        const val KIND_AD_TICKET = 1
        const val KIND_CARD_EVENT_ITEM = 2

        /** A prize among the kinds allowed now; null when none is. */
        fun draw(): ScratchcardReward? {
            val kinds = listOfNotNull(
                KIND_HINT.takeIf { hintAllowed },
                KIND_AD_TICKET.takeIf { adTicketAllowed },
                KIND_CARD_EVENT_ITEM.takeIf { cardEventItemAllowed }
            )
            val kind = kinds.randomOrNull() ?: return null
            return ScratchcardReward(kind, if (kind == KIND_HINT) 3 else 1)
        }

        var hintAllowed = true
            private set
        var adTicketAllowed = true
            private set
        var cardEventItemAllowed = false
            private set

        fun setCanRewardHint(can: Boolean) {
            hintAllowed = can
        }

        fun setCanRewardAdTicket(can: Boolean) {
            adTicketAllowed = can
        }

        fun setCanRewardCardEventItem(can: Boolean) {
            cardEventItemAllowed = can
        }
    }
}
