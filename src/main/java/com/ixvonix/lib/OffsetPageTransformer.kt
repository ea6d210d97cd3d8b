package com.ixvonix.lib

import android.view.View
import androidx.viewpager2.widget.ViewPager2

/** Pulls each page toward the current one by offsetPx per page, so the neighbours peek in. */
class OffsetPageTransformer(private val offsetPx: Float) : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        page.translationX = -offsetPx * position
    }
}
