/*
 * Passes the UMP consent form's dismissal to a ConsentGatherer.ConsentGatheringListener held since
 * construction, forwarding the dismissal's FormError unchanged.
 */
package com.ixvonix.lib;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import kotlin.jvm.internal.Intrinsics;

public final class ConsentFormDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    public final ConsentGatherer.ConsentGatheringListener $onConsentGatheringCompleteListener;

    public ConsentFormDismissListener(ConsentGatherer.ConsentGatheringListener consentGatheringListener) {
        this.$onConsentGatheringCompleteListener = consentGatheringListener;
    }

    @Override
    public final void onConsentFormDismissed(FormError error) {
        ConsentGatherer.ConsentGatheringListener it = this.$onConsentGatheringCompleteListener;
        // A listener built with null fails here with a Kotlin null-check exception; the error
        // itself is forwarded as is, null included.
        Intrinsics.checkNotNullParameter(it, "$onConsentGatheringCompleteListener");
        it.onConsentGatheringComplete(error);
    }
}
