package com.ixvonix.lib

import androidx.fragment.app.Fragment

/**
 * A page of the main screen. A tap on the tab that is already shown brings its list back to the
 * top.
 */
abstract class BaseFragment : Fragment() {

    abstract fun scrollToTop()

    /** Drops what the page keeps in memory; pages without a cache keep nothing. */
    open fun clearCache() {
    }

    open fun onTabReselected() {
        scrollToTop()
    }
}
