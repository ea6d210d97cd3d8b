package com.ixvonix.lib;

import android.content.DialogInterface;

/**
 * A button of the verification row's dialog; the kind picks it: 2 resets the row's forced value,
 * so the remote value applies again after a restart.
 */
public final class DialogClickAction implements DialogInterface.OnClickListener {
    public final FirebaseAdapter.ViewHolder holder;
    public final int kind;

    public DialogClickAction(FirebaseAdapter.ViewHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        CoroutineBuilders.removePref("prefFirebaseForceValue_" + holder.keyText.getText());
        ToastUtils.Companion.makeText(holder.itemView.getContext(), "Restart app to take effect.", 1).show();
    }
}
