package com.ixvonix.lib

import android.view.ViewGroup

/** The splash screen's views; layoutType tells which splash layout they come from. */
class SplashViewHolder(val layoutType: Int) {
    lateinit var allContainer: ViewGroup
}
