/*
 * Hosts a UgcListFragment in fragment_container when FeatureFlags.enableUgc is on; otherwise the
 * container stays empty. Touch events are passed to DetectTouchUtils before normal dispatch.
 */
package com.norsalix.art.activity

import android.os.Bundle
import android.view.MotionEvent
import com.coloring.book.paint.by.number.sing2.R
import com.ixvonix.lib.FeatureFlags
import com.ixvonix.lib.SplashAdBaseActivity
import com.ixvonix.lib.UgcListFragment
import com.safedk.android.analytics.brandsafety.DetectTouchUtils

class UgcActivity : SplashAdBaseActivity() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_fragment_holder)

        if (FeatureFlags.enableUgc) {
            // This runs on every onCreate, including recreation, so a restored fragment is
            // replaced by a new UgcListFragment.
            supportFragmentManager.beginTransaction().replace(
                R.id.fragment_container,
                UgcListFragment()
            ).commit()
        }
    }

    /**
     * The superclass result is returned as is, so the extra call does not change how touches are
     * handled.
     */
    override fun dispatchTouchEvent(me: MotionEvent?): Boolean {
        DetectTouchUtils.activityOnTouch("bolts", me)
        return super.dispatchTouchEvent(me)
    }

}
