/*
 * Singleton that decides whether consent is in effect and, when it is not, clears data stored by
 * the DTB SDK. hasConsent merges an optional override with the flags in consentData, and
 * clearStaleConfig acts only when hasConsent returns false.
 */
package com.ixvonix.lib;

import android.content.Context;

import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DtbSharedPreferences;

import java.io.File;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class ConsentManager {
    public static final ConsentManager INSTANCE = new ConsentManager();
    public boolean consentGiven;
    /**
     * Nullable; only Boolean.TRUE counts, so null and FALSE both fall back to consentData.
     */
    public Boolean consentOverride;
    public final Set<String> consentKeys = xb0.m0(new String[]{"IABTCF_TCString", "IABTCF_gdprApplies"});
    public final ConsentState consentData = new ConsentState();
    public final ConsentChangeListener listener = new ConsentChangeListener(this);

    /**
     * Does nothing when hasConsent is true; otherwise clears DtbSharedPreferences storage, then
     * deletes the client config file if AdRegistration has a context with a files directory and
     * the file exists.
     */
    public final void clearStaleConfig() {
        if (!hasConsent()) {
            DtbSharedPreferences.clearStorage();
            Context context = AdRegistration.getContext();
            if (context != null) {
                File filesDir = context.getFilesDir();
                if (filesDir != null) {
                    File file = new File(Intrinsics.stringPlus("/config/aps_mobile_client_config.json", filesDir.getAbsolutePath()));
                    if (file.exists()) {
                        file.delete();
                    }
                }
            }
        }
    }

    public final boolean hasConsent() {
        Boolean override = this.consentOverride;
        boolean z = false;
        int i;
        // With no TRUE override, i becomes 1 when consentData reports hasConsent TRUE or ready is
        // set; otherwise i stays 0.
        if (override == null || !override) {
            Boolean hasConsent = this.consentData.hasConsent;
            if ((hasConsent == null || !Intrinsics.areEqual(hasConsent, Boolean.TRUE)) && !this.consentData.ready) {
                i = 0;
            } else {
                i = 1;
            }
        } else {
            i = 1;
        }
        // When i is 1 the result is consentData.allowed; when i is 0 the method returns true.
        if (i != 0) {
            ConsentState state = this.consentData;
            if (state == null || !state.allowed) {
                return z;
            }
        }
        return true;
    }
}
