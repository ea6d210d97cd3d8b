/*
 * Forwards a boolean to one of three targets chosen by type. Type 0 reports a skip-silence change
 * to ue.a's listener, 1 calls l8.E, and any other value calls VastVideoAdPlayerView.c.
 */
package com.ixvonix.lib;

import com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView;

public final class DispatchRunnable4 implements Runnable {
	public final int type;
	public final Object target;
	public final boolean enabled;

	public DispatchRunnable4(int type, Object target, boolean enabled) {
		this.type = type;
		this.target = target;
		this.enabled = enabled;
	}

	@Override
	public final void run() {
		// target must be an instance of the class that the type's branch casts to, or run() throws
		// ClassCastException.
		switch (this.type) {
			case 0: {
				ue.a dispatcher = (ue.a) this.target;
				boolean skipSilenceEnabled = this.enabled;
				ue listener = dispatcher.b;
				int sdkInt = AndroidUtil.a;
				listener.onSkipSilenceEnabledChanged(skipSilenceEnabled);
				return;
			}
			case 1:
				com.inmobi.media.l8.E((com.inmobi.media.l8) this.target, this.enabled);
				return;
			default:
				VastVideoAdPlayerView.c((VastVideoAdPlayerView) this.target, this.enabled);
				return;
		}
	}
}
