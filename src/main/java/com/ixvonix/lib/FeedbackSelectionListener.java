/*
 * Keeps the feedback screen's submit view enabled only while at least one item is checked, and
 * updates it on every change to the checked set.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.FeedbackActivity;

import java.util.HashSet;

import kotlin.jvm.internal.Intrinsics;

public final class FeedbackSelectionListener implements FeedbackAdapter.OnCheckedChangeListener {
    public final FeedbackActivity activity;

    public FeedbackSelectionListener(FeedbackActivity feedbackActivity) {
        this.activity = feedbackActivity;
    }

    @Override
    public final void onCheckedChanged(HashSet<FeedbackItem> checkedSet) {
        Intrinsics.checkNotNullParameter(checkedSet, "checkedSet");
        View tvSubmit = this.activity.tvSubmit;
        // If tvSubmit was never assigned this throws rather than ignoring the change, so the
        // listener must only fire after the view is bound.
        if (tvSubmit != null) {
            tvSubmit.setEnabled(!checkedSet.isEmpty());
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("tvSubmit");
            throw null;
        }
    }
}
