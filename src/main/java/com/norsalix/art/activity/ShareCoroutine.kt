/*
 * Suspends while ConstellationsFragment.shareGift runs with this activity as its argument.
 */
package com.norsalix.art.activity

import com.ixvonix.lib.ConstellationsFragment

suspend fun TaskFinishedWithRecommendListActivity.shareCoroutine() {
    ConstellationsFragment.shareGift(this)
}
