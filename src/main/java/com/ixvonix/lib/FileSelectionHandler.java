package com.ixvonix.lib;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.FragmentActivity;

import java.io.File;

/**
 * Share callback for the task detail dialog. If the file is not ready, it falls back to the host's
 * share click.
 */
public final class FileSelectionHandler implements FileResultCallback {
    public final TaskDetailDialog host;
    public final FragmentActivity activity;
    public final String title;

    public FileSelectionHandler(TaskDetailDialog taskDetailDialogFragment, FragmentActivity fragmentActivity, String str) {
        this.host = taskDetailDialogFragment;
        this.activity = fragmentActivity;
        this.title = str;
    }

    @Override
    public final void onFailure() {
        this.host.onShareClick();
    }

    @Override
    public final void onFileReady(File file) {
        Intrinsics.f(file, "file");
        boolean z = false;
        // The last shareFile argument is true only in low-memory mode, for a greeting card, with
        // non-empty message text and a message card present.
        if (FeatureFlags2.isLowMemoryMode() && this.host.isGreetingCard) {
            AppCompatEditText appCompatEditText = this.host.leaveMessageEditText;
            CharSequence text;
            int length;
            if (appCompatEditText != null && (text = appCompatEditText.getText()) != null) {
                length = text.length();
            } else {
                length = 0;
            }
            if (length != 0 && this.host.leaveMessageCard != null) {
                z = true;
            }
        }
        AdapterFactory.shareFile(activity, file, 112, title, z);
    }
}
