package com.ixvonix.lib

import com.norsalix.art.view.SettingsSkinItem

/** The skin items of one dialog, of which one is chosen. */
class SkinSelection {
    val items = ArrayList<SettingsSkinItem>()

    fun select(item: SettingsSkinItem) {
        items.forEach { it.isSelected = it === item }
    }
}
