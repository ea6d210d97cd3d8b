/*
 * Opens a dialog when a row is long-pressed. The dialog is titled with the row's key text, holds a
 * description field, and has three buttons that force a value, reset it or cancel.
 */
package com.ixvonix.lib;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.coloring.book.paint.by.number.sing2.R;

import kotlin.jvm.internal.Intrinsics;

public final class ForceResetDialogListener implements View.OnLongClickListener {
    public final FirebaseAdapter.ViewHolder holder;

    public ForceResetDialogListener(FirebaseAdapter.ViewHolder itemViewHolder) {
        this.holder = itemViewHolder;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        FirebaseAdapter.ViewHolder viewHolder = this.holder;
        Intrinsics.checkNotNullParameter(viewHolder, "this$0");
        // Inflating with a null root drops the layout parameters of the layout's root view, which
        // the dialog then sizes itself.
        View customLayout = LayoutInflater.from(viewHolder.itemView.getContext()).inflate(R.layout.layout_firebase_verification_item, null);
        View findViewById = customLayout.findViewById(R.id.et_description);
        Intrinsics.checkNotNullExpressionValue(findViewById, "customLayout.findViewById(R.id.et_description)");
        AppCompatEditText etDescription = (AppCompatEditText) findViewById;
        AlertDialog.Builder builder = new AlertDialog.Builder(viewHolder.itemView.getContext());
        AlertDialog.Builder title = builder.setTitle(viewHolder.keyText.getText().toString());
        // FORCE receives the holder and the description field itself, not its current text. RESET
        // uses DialogClickAction with variant 2, and CANCEL uses its own listener.
        title.setView(customLayout).setPositiveButton("FORCE", new ForceValueClickListener(viewHolder, etDescription)).setNegativeButton("RESET", new DialogClickAction(viewHolder, 2)).setNeutralButton("CANCEL", new CancelClickListener());
        builder.create();
        builder.show();
        // Returning true consumes the long press, so no ordinary click is also delivered for it.
        return true;
    }
}
