/*
 * Adjusts the dialog's window every time the dialog is shown. It clears window flag bit 8, sets
 * bit 1024 under a mask covering only that bit, and sets the system UI visibility to 2566.
 */
package com.ixvonix.lib;

import android.content.DialogInterface;
import android.view.Window;
import kotlin.jvm.internal.Intrinsics;

public final class FullscreenShowListener implements DialogInterface.OnShowListener {
    public final Window window;
    public final BaseDialogFragment2 dialog;

    public FullscreenShowListener(Window window, BaseDialogFragment2 baseDialogFragment2) {
        this.window = window;
        this.dialog = baseDialogFragment2;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        Window window = this.window;
        BaseDialogFragment2 baseDialogFragment2 = this.dialog;
        Intrinsics.checkNotNullParameter(window, "$window");
        Intrinsics.checkNotNullParameter(baseDialogFragment2, "this$0");
        // Because this runs on each show, the flags are applied again whenever the dialog
        // reappears.
        window.clearFlags(8);
        window.setFlags(1024, 1024);
        window.getDecorView().setSystemUiVisibility(2566);
    }
}
