/*
 * Hint dialog that supplies the Halloween hint layout and sets its name to HalloweenPush; it does
 * nothing when ready.
 */
package com.ixvonix.lib

import com.coloring.book.paint.by.number.sing2.R

internal class HalloweenHintDialog : BaseHintDialogFragment() {

    override val layoutResId: Int
        get() = R.layout.dialog_halloween_hint

    init {
        name = "HalloweenPush"
    }

    override fun onDialogReady() {

    }
}
