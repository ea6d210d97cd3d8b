/*
 * Handles a dialog button click in one of two ways chosen by type. Type 0 passes the geolocation
 * permission callback, the text, the dialog and the button to la$h.a. Any other type treats target
 * as a TextViewHolder and copies text to the clipboard through that holder's context.
 */
package com.ixvonix.lib;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;
import kotlin.jvm.internal.Intrinsics;

import com.inmobi.media.la$h;

/**
 * 对话框点击事件监听器
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final String text;
    public final Object target;

    public DialogClickListener(int type, String text, Object target) {
        this.type = type;
        this.target = target;
        this.text = text;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 0:
                la$h.a((GeolocationPermissions.Callback) target, text, dialog, which);
                break;
            default:
                TextItemAdapter.TextViewHolder holder = (TextItemAdapter.TextViewHolder) target;
                String content = text;

                // Both checks throw if the holder or the text is null, so a null fails before the
                // clipboard is touched.
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(content, "$text");
                ClipboardManager systemService = (ClipboardManager) holder.itemView.getContext().getSystemService("clipboard");
                // The clip is plain text with an empty label. If the clipboard service is
                // unavailable, the copy is skipped without any error.
                ClipData clip = ClipData.newPlainText("", content);
                if (systemService != null) {
                    systemService.setPrimaryClip(clip);
                }
                break;
        }
    }
}
