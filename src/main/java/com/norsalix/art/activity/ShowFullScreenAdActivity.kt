package com.norsalix.art.activity

import android.content.Intent
import android.os.Bundle
import com.ixvonix.lib.AdController4
import com.ixvonix.lib.AdLoader
import com.ixvonix.lib.SplashAdBaseActivity.SplashAdHelper

/**
 * Shows the ready full-screen ad (the MAX "continue" interstitial, else a loaded splash ad), then
 * goes on to the main screen, or only finishes when started with key_end_and_finish.
 */
class ShowFullScreenAdActivity : HideNavigationBarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            return
        }
        val shown = AdController4.showAd("continue") { goOn() }
                || AdLoader.showAd(this, SplashAdHelper.getAdLocations()) { goOn() }
        if (!shown) {
            goOn()
        }
    }

    private fun goOn() {
        if (!intent.hasExtra("key_end_and_finish")) {
            SplashActivity.startActivitySafely(
                this,
                Intent(this, PaintingTaskListActivity::class.java).putExtras(intent)
            )
        }
        finish()
    }
}
