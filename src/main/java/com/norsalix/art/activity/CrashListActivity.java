/*
 * Shows a list in a RecyclerView with dividers and a back button. It extends BaseActivity, so the
 * billing, ticket and ad checks run in onStart. onCreate binds the views by hand and fails with
 * the resource name of the first missing one. It then starts CrashListLoader in the lifecycle
 * scope to fill the adapter, and wires the back button.
 */
package com.norsalix.art.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.ixvonix.lib.ActionCallback;
import com.ixvonix.lib.ActivityCrashListBinding;
import com.ixvonix.lib.Coroutines;
import com.ixvonix.lib.CrashListAdapter;
import com.ixvonix.lib.CrashListLoader;
import com.ixvonix.lib.LayoutIds;
import com.ixvonix.lib.ViewIds;
import com.ixvonix.lib.ViewUtils;

public final class CrashListActivity extends BaseActivity {
    public static final int defaultValue = 0;
    public ActivityCrashListBinding binding;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        View view = getLayoutInflater().inflate(LayoutIds.activity_crash_list_layout, null, false);
        // missingId tracks the id being looked up, so the exception at the end names the first
        // view that was not found.
        int missingId = ViewIds.iv_back;
        AppCompatImageView ivBack = (AppCompatImageView) ViewBindings.findChildViewById(view, missingId);
        if (ivBack != null) {
            missingId = ViewIds.rv_content;
            RecyclerView rvContent = (RecyclerView) ViewBindings.findChildViewById(view, missingId);
            if (rvContent != null) {
                missingId = ViewIds.tv_title;
                // The title is only checked for presence; it is not kept in the binding.
                if ((AppCompatTextView) ViewBindings.findChildViewById(view, missingId) != null) {
                    ConstraintLayout rootLayout = (ConstraintLayout) view;
                    this.binding = new ActivityCrashListBinding(rootLayout, ivBack, rvContent, 1);
                    setContentView(rootLayout);
                    ActivityCrashListBinding binding = this.binding;

                    // Set up RecyclerView
                    DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, 0);
                    dividerItemDecoration.setDrawable(new ColorDrawable(-7829368)); // Medium gray color
                    RecyclerView recyclerView = (RecyclerView) binding.contentList;
                    recyclerView.addItemDecoration(dividerItemDecoration);

                    CrashListAdapter adapter = new CrashListAdapter(this);


                    // Runs in the lifecycle scope, so loading is cancelled when the activity is
                    // destroyed; the same adapter instance is attached to the list on the next
                    // line.
                    Coroutines.launch(LifecycleOwnerKt.getLifecycleScope(this), null, null, new CrashListLoader(adapter, this, null), 3);
                    recyclerView.setAdapter(adapter);

                    // Set up back button
                    ViewUtils.setOnSingleClickListener(200L, (AppCompatImageView) binding.backButton, new ActionCallback(this, 8));
                    return;
                }
            }
        }
        // Reached when the back button, the list or the title is missing.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
