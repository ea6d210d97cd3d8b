package com.ixvonix.lib

import android.view.View

/** Items of which one at a time is selected (shown through View.isSelected). */
class SelectionSet(capacity: Int) {
    val items: MutableList<View> = ArrayList(capacity)

    fun select(item: View) {
        for (each in items) each.isSelected = each === item
    }
}

typealias SelectionGroup = SelectionSet
