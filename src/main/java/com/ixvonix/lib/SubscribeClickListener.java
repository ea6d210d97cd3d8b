package com.ixvonix.lib;

import com.norsalix.art.view.SubscribeDesignerButton;

public final class SubscribeClickListener implements SubscribeDesignerButton.OnSubscribeClickListener {
    public final DesignerAdapter.SubscribeListener listener;

    public SubscribeClickListener(DesignerAdapter.SubscribeListener subscribeListener) {
        this.listener = subscribeListener;
    }

    @Override
    public final void onSubscribeClick() {
        DesignerAdapter.SubscribeListener subscribeListener = this.listener;
        // A null listener makes the click a no-op instead of throwing.
        if (subscribeListener != null) {
            subscribeListener.onSubscribeClick();
        }
    }
}
