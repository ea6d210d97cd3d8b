/*
 * When invoked, shows the fragment's loaded reward ad with a callback holding the fragment and
 * closes the limit dialog; otherwise it toasts an unlock failure and leaves the dialog open.
 */
package com.ixvonix.lib

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.coloring.book.paint.by.number.sing2.R

internal class UnlockAdRunnable(
    private val taskBrief: SwimEventFragment,
    private val limitDialog: AdDialogFragment,
    private val activity: FragmentActivity
) : () -> Unit {

    override fun invoke() {
        if (taskBrief.rewardAd.isLoaded()) {
            val parentActivity = taskBrief.getActivity()
            if (parentActivity != null) {
                taskBrief.rewardAd.show(parentActivity, ShowRewardCallback(taskBrief))
            }
            // The dialog closes even when the fragment is detached and no ad was shown.
            limitDialog.dismissAllowingStateLoss()
        } else {
            ToastHelper.makeText(activity, R.string.toast_message_unlock_fail, Toast.LENGTH_SHORT)
                .show()
        }
    }
}
