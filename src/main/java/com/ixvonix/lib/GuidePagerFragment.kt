package com.ixvonix.lib

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

/**
 * A guide of pages; the runnable dispatcher turns it to its second page (RunnableDispatcher). No
 * screen of this code adds it, so it holds only its pager.
 */
class GuidePagerFragment : Fragment() {
    var viewPager: ViewPager? = null
}
