/*
 * Suspends while ConstellationsFragment.downloadGift runs with this activity as its argument.
 */
package com.norsalix.art.activity

import com.ixvonix.lib.ConstellationsFragment

suspend fun TaskFinishedWithRecommendListActivity.downloadCoroutine() {
    ConstellationsFragment.downloadGift(this)
}
