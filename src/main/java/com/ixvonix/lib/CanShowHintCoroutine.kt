/*
 * Turns the fragment's hint state on when there is no premium pass; otherwise it stays unchanged.
 */
package com.ixvonix.lib

import com.norsalix.art.activity.fragment.PaintingTaskListFragment

suspend fun checkCanShowHint(fragment: PaintingTaskListFragment) {
    if (!FeatureFlags2.isHasPremiumPass()) {
        fragment.hintState.setValue(true)
    }
}
