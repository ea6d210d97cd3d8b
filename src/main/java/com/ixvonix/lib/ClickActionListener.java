/*
 * Handles clicks for two unrelated screens in one listener class, chosen by the action code. The
 * host, owner and payload fields are untyped and are cast per action, so callers must pass the
 * matching types.
 */
package com.ixvonix.lib;

import kotlin.jvm.functions.Function0;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.coloring.book.paint.by.number.sing2.R;
import com.norsalix.art.model.PaintingTaskBrief;

import java.io.Serializable;

public final class ClickActionListener implements View.OnClickListener {
    public final int action;
    public final Object host;
    public final Object owner;
    public final Serializable payload;

    /**
     * Action 0 expects a FragmentActivity, UgcPreviewDialog and String task id; any other action
     * expects a nullable Function0, a BaseTaskViewHolder and a PaintingTaskBrief.
     */
    public ClickActionListener(Object host, Object owner, Serializable payload, int action) {
        this.action = action;
        this.host = host;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                FragmentActivity activity = (FragmentActivity) host;
                UgcPreviewDialog dialog = (UgcPreviewDialog) owner;
                String taskId = (String) payload;
                // A logged-out user gets no delete dialog: the pending action is stored, a tip
                // toast shows, and login starts with request code 114.
                if (LoginHelper.isLoggedIn(activity)) {
                    dialog.showDeleteConfirm(taskId);
                } else {
                    dialog.setPendingAction("click_delete_button");
                    ToastHelper.INSTANCE.makeText(activity, R.string.ugc_delete_log_in_tips, 0).show();
                    LoginHelper.login(dialog, activity, 114);
                }
                // The delete click is reported whether or not the user was logged in.
                dialog.reportClick("delete");
                break;
            }
            // Every non-zero action ends up here. The optional callback runs before the holder's
            // listener, and either one may be null.
            default: {
                Function0 callback = (Function0) host;
                ModuleContentAdapter.BaseTaskViewHolder holderBinder = (ModuleContentAdapter.BaseTaskViewHolder) owner;
                PaintingTaskBrief brief = (PaintingTaskBrief) payload;
                if (callback != null) {
                    callback.invoke();
                }
                ModuleContentAdapter.ModuleItemListener listener = holderBinder.getListener();
                if (listener != null) {
                    listener.onTaskClicked(brief);
                }
                break;
            }
        }
    }
}
