/*
 * Handles the confirm button of a dialog that forces a value for one row: it saves the text typed
 * into the dialog's edit field as a preference keyed by that row's key text, then shows a toast
 * asking the user to restart the app.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.widget.AppCompatEditText;

import kotlin.jvm.internal.Intrinsics;

public final class ForceValueClickListener implements DialogInterface.OnClickListener {
    public final FirebaseAdapter.ViewHolder holder;
    public final AppCompatEditText input;

    public ForceValueClickListener(FirebaseAdapter.ViewHolder holder, AppCompatEditText input) {
        this.holder = holder;
        this.input = input;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        FirebaseAdapter.ViewHolder holder = this.holder;
        AppCompatEditText input = this.input;
        Intrinsics.checkNotNullParameter(holder, "this$0");
        Intrinsics.checkNotNullParameter(input, "$etInputText");
        // The key is a fixed prefix plus the row's key text, so each row gets its own preference;
        // String.valueOf turns a null Editable into the text "null" instead of throwing.
        CoroutineBuilders.savePref("prefFirebaseForceValue_" + holder.keyText.getText(), String.valueOf(input.getText()));
        int flags = ToastUtils.flags;
        Context context = holder.itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
        ToastUtils.Companion.makeText(context, "Restart app to take effect.", 1).show();
    }
}
