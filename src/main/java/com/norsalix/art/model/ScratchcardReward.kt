package com.norsalix.art.model

/**
 * A prize under a scratch card. Which kinds may be drawn follows the user's state: no hints while
 * hints are unlimited, no ad tickets while tickets are unlimited, no card event items while no card
 * event is collecting.
 */
class ScratchcardReward {
    companion object {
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
