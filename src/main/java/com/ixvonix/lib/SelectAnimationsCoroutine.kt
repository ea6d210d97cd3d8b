/*
 * Waits five seconds, then on the main thread either unlocks the painting task or opens it,
 * depending on isUnlockAvailable. It then hides the selection mask and dismisses the loading
 * dialog.
 */
package com.ixvonix.lib

import android.view.View
import androidx.fragment.app.DialogFragment
import com.norsalix.art.model.PaintingTaskBrief
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class SelectAnimationsCoroutine(
    private val fragment: SwimEventFragment,
    private val paintingTaskBrief: PaintingTaskBrief,
    private val selectViewMask: View,
    private val loadingDialog: DialogFragment
) {
    suspend fun invoke() {
        delay(5000)
        withContext(Dispatchers.Main) {
            if (fragment.isUnlockAvailable()) {
                fragment.handleUnlockClick(paintingTaskBrief)
            } else {
                fragment.openTask(paintingTaskBrief)
            }
            selectViewMask.visibility = View.GONE
            // The state-loss variant avoids an exception if the host state has already been saved.
            loadingDialog.dismissAllowingStateLoss()
        }
    }
}
