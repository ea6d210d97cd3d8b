package com.ixvonix.lib

import android.os.CountDownTimer
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.coloring.book.paint.by.number.sing2.R

/**
 * The skin dialog's wait for the "unlock" ad on the location path: polls about every 700 ms for up
 * to 7 s and shows the ad once loaded; when time runs out the user is told the unlock failed.
 */
class AdLoadingTimer(
    private val dialog: ApplySkinDialog,
    private val activity: FragmentActivity,
    private val locations: List<*>,
    private val callback: AdManager.AdCallback,
) : CountDownTimer(7000, 700) {
    override fun onTick(millisUntilFinished: Long) {
        if (AdLoader.hasLoadedAd(activity, locations)) {
            dialog.setLoadingVisible(false)
            AdLoader.showAd(activity, locations, callback)
            cancel()
        }
    }

    override fun onFinish() {
        if (!dialog.isResumed) return
        dialog.setLoadingVisible(false)
        if (AdLoader.hasLoadedAd(activity, locations)) {
            AdLoader.showAd(activity, locations, callback)
        } else {
            ToastHelper.makeText(activity, R.string.toast_message_unlock_fail, Toast.LENGTH_SHORT).show()
        }
    }
}
