/*
 * Click listener for the two buttons of the ad dialog, with the type given at construction
 * choosing the action. Type 0 reports a cancel click and dismisses the dialog. Any other type
 * reports a purchase click, looks up the remove-ads merchandise and, when it is found, passes a
 * purchase request to the dialog.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.Merchandise;

import kotlin.jvm.internal.Intrinsics;

public final class DialogButtonListener implements View.OnClickListener {
    public final int type;
    public final WatchAdDialog dialog;

    public DialogButtonListener(WatchAdDialog rewardLoadingDialog, int i) {
        this.type = i;
        this.dialog = rewardLoadingDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                WatchAdDialog dialog = this.dialog;
                String tag = WatchAdDialog.TAG;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.reportClick("cancel");
                // Dismisses without throwing even when the host has already saved its state.
                dialog.dismissAllowingStateLoss();
                return;
            }
            default: {
                WatchAdDialog dialog = this.dialog;
                String tag = WatchAdDialog.TAG;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.reportClick("purchase");
                // The dialog's purchase is ad removal (its price label shows the remove-ads sku).
                String sku = PurchaseAcknowledger.SkuCatalog.REMOVE_ADS_SKU();
                Merchandise merchandise = MerchandiseCatalog.findMerchandise(sku);
                // When the catalog has no entry for the sku, no request is sent, although the
                // click has already been reported.
                if (merchandise != null) {
                    dialog.notifySkuPurchased(new PurchaseRequest(sku, "inapp", merchandise));
                }
                return;
            }
        }
    }
}
