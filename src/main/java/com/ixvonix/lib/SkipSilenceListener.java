/*
 * Consumer action that calls onSkipSilenceEnabledChanged on the PlayerEvents.Listener it receives,
 * passing the flag fixed at construction.
 */
package com.ixvonix.lib;

public final class SkipSilenceListener implements ConsumerHolder.ConsumerAction {
    public final boolean enabled;

    public SkipSilenceListener(boolean z) {
        this.enabled = z;
    }

    @Override
    public final void invoke(Object obj) {
        ((PlayerEvents.Listener) obj).onSkipSilenceEnabledChanged(this.enabled);
    }
}
