package com.ixvonix.lib

import androidx.fragment.app.Fragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/** A list page with pull-to-refresh; the shared listeners read its refresh layout. */
abstract class RefreshableListFragment : Fragment() {
    companion object {
        @JvmField
        val FRAGMENT_FLAGS = 0
    }

    @JvmField
    var swipeLayout: SmartRefreshLayout? = null
}
