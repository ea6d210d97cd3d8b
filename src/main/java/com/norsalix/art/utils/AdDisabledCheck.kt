/*
 * Returns true when any one of the FeatureFlags2 checks listed is on, and false only when every
 * one of them is off.
 */
package com.norsalix.art.utils

import com.ixvonix.lib.FeatureFlags2
import com.ixvonix.lib.NoArgFunction

object AdDisabledCheck : NoArgFunction<Boolean> {
    override fun invoke(): Boolean {
        // The || chain stops at the first true value, so flags further along are not read.
        // wideLayout.value is reached only when all checks before it are false, and the cast
        // throws unless that value is a non-null Boolean.
        return FeatureFlags2.isPushNotifications() || FeatureFlags2.isBetaChannel() || FeatureFlags2.isCrashReporting() || FeatureFlags2.isDarkTheme() || FeatureFlags2.isInAppPurchase() || FeatureFlags2.isBannerAds() || FeatureFlags2.isPromoBanner() || FeatureFlags2.isVibrationFeedback() || FeatureFlags2.isRewardedVideo() || FeatureFlags2.isGlowEffects() || FeatureFlags2.isGestureNav() || FeatureFlags2.isExternalLinks() || FeatureFlags2.isShareSheet() || FeatureFlags2.wideLayout.value as Boolean || FeatureFlags2.isVoiceInput() || FeatureFlags2.isFullscreenVideo() || FeatureFlags2.isCloudBackup() || FeatureFlags2.isAdsEnabled() || FeatureFlags2.isAnalyticsOptIn()
    }
}
