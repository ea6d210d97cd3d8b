/*
 * Routes a dialog button click to one of three static handlers picked by kind. The stored target,
 * the dialog and the clicked button index are passed along to that handler.
 */
package com.ixvonix.lib;

import android.content.DialogInterface;
import android.net.Uri;
import android.webkit.JsResult;

import com.applovin.impl.sdk.b.b;
import com.inmobi.media.la$h;

public final class ClickDispatcher implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Kind is fixed when the object is built, so each listener always calls the same handler.
        // Target must already be of the type that this branch casts it to.
        int i2 = this.kind;
        Object obj = this.target;
        switch (i2) {
            case 0:
                com.applovin.impl.privacy.a.c.c((Uri) obj, dialogInterface, i);
                return;
            case 1:
                b.c((b) obj, dialogInterface, i);
                return;
            // Any kind other than 0 or 1 lands here, so in those cases the target has to be a
            // JsResult.
            default:
                la$h.b((JsResult) obj, dialogInterface, i);
                return;
        }
    }
}
