package com.ixvonix.lib

import androidx.viewpager2.widget.ViewPager2

/** Keeps the strip's auto scroll going on from the page the user moved to. */
class RecommendPageChangeCallback(private val fragment: TabPagerFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        fragment.autoScrollIndex = position
    }
}
