// Stand-in for AppLovin's AppLovinPrivacySettings (SDK not served): notes the consent flags.
package com.applovin.sdk;

import android.content.Context;
import android.util.Log;

public final class AppLovinPrivacySettings {
    public static void setHasUserConsent(boolean hasUserConsent, Context context) {
        Log.i("AppLovinSdk", "setHasUserConsent " + hasUserConsent);
    }

    public static void setIsAgeRestrictedUser(boolean isAgeRestrictedUser, Context context) {
        Log.i("AppLovinSdk", "setIsAgeRestrictedUser " + isAgeRestrictedUser);
    }
}
