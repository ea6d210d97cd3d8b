/*
 * Receives the outcome of fetching a task's file. A ready file goes to ShareUtils.share with a
 * MIME type, while a failure calls the dialog's onShareClick.
 */
package com.ixvonix.lib;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.FragmentActivity;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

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
        Intrinsics.checkNotNullParameter(file, "file");
        ShareUtils.share(activity, file, file.getName().endsWith(".mp4") ? "video/*" : "image/*");
    }
}
