/*
 * Adapts the subscribe button's click callback onto the list adapter's item listener.
 */
package com.ixvonix.lib;

import com.norsalix.art.view.SubscribeDesignerButton;

public final class SubscribeClickListener implements SubscribeDesignerButton.OnSubscribeClickListener {
    public final BriefListAdapter.ItemListener listener;

    public SubscribeClickListener(BriefListAdapter.ItemListener subscribeListener) {
        this.listener = subscribeListener;
    }

    @Override
    public final void onSubscribeClick() {
        BriefListAdapter.ItemListener subscribeListener = this.listener;
        // When the listener is null, the click is ignored instead of throwing.
        if (subscribeListener != null) {
            // A subscribe click is reported to the listener as a footer click.
            subscribeListener.onFooterClick();
        }
    }
}
