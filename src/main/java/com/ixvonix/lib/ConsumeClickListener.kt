package com.ixvonix.lib

import android.view.View

/** Set on a mask over the screen: it takes the tap, so nothing under the mask gets it. */
class ConsumeClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        // Taking the tap is all it does.
    }
}
