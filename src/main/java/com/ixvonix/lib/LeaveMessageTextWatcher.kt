package com.ixvonix.lib

import android.text.Editable
import android.text.TextWatcher
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity

/** Watches the greeting card's message: the first signature on this screen is reported once. */
class LeaveMessageTextWatcher(private val activity: TaskFinishedWithRecommendListActivity) : TextWatcher {
    private var reported = false

    override fun afterTextChanged(s: Editable?) {
        if (!reported && !s.isNullOrEmpty()) {
            reported = true
            Analytics.Tracker.reportEvent(BundleHelper.bundleOf("type", "thanksgiving"), activity.getPageName() + "_Sign_onEdit")
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
