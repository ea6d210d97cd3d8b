/*
 * Keeps the app's boolean feature flags as static SynchronizedLazy holders, one for each singleton
 * init object in this package, and offers static getters that unbox each holder's value. Some
 * inits return a fixed Boolean. Others combine flags by calling these same getters, so reading one
 * flag can pull in several: isFreeTierOnly goes to hasPremiumPass, which goes to compactMode and
 * fastPath. The holders are created during class initialization, first the field initializers in
 * text order and then the static block, and no init object reads a flag when it is constructed.
 * The methods at the end return a literal false or a ready-made kotlin Lazy and never touch the
 * holders.
 */
package com.ixvonix.lib;

/**
 * All members are static. The holders are public final fields, so a caller can read one directly,
 * but only the getters apply the Boolean cast.
 */
public final class FeatureFlags2 {
    /**
     * Each holder wraps the shared instance of its init class, and every init keeps its logic
     * inside invoke. The order of these lines therefore decides only when the holders are built. A
     * derived flag's inputs are whatever getters its invoke calls.
     */
    public static final SynchronizedLazy cacheWarmup = new SynchronizedLazy(com.ixvonix.lib.CacheWarmupInit.instance);
    /**
     * adsEnabled is backed by TrackingOffInit, whose invoke returns FALSE. isAdsEnabled and every
     * init that calls it read this holder.
     */
    public static final SynchronizedLazy adsEnabled = new SynchronizedLazy(com.ixvonix.lib.TrackingOffInit.instance);
    public static final SynchronizedLazy analyticsOptIn = new SynchronizedLazy(com.ixvonix.lib.AnalyticsOptInInit.instance);
    public static final SynchronizedLazy debugOverlay = new SynchronizedLazy(com.ixvonix.lib.DebugOverlayInit.instance);
    public static final SynchronizedLazy offlineMode = new SynchronizedLazy(com.ixvonix.lib.OfflineModeInit.instance);
    public static final SynchronizedLazy rewardedVideo = new SynchronizedLazy(com.ixvonix.lib.RewardedVideoInit.instance);
    public static final SynchronizedLazy splashPreload = new SynchronizedLazy(com.ixvonix.lib.SplashPreloadInit.instance);
    public static final SynchronizedLazy darkTheme = new SynchronizedLazy(com.ixvonix.lib.DarkThemeInit.instance);
    public static final SynchronizedLazy pushNotifications = new SynchronizedLazy(com.ixvonix.lib.PushNotificationsInit.instance);
    public static final SynchronizedLazy betaChannel = new SynchronizedLazy(com.ixvonix.lib.BetaChannelInit.instance);
    public static final SynchronizedLazy crashReporting = new SynchronizedLazy(com.ixvonix.lib.CrashReportingInit.instance);
    /**
     * autoSync's init is the only shown constant that returns TRUE, so the ORs that reach
     * isAutoSync, in multiProcess and localePrefsCached, become true.
     */
    public static final SynchronizedLazy autoSync = new SynchronizedLazy(com.ixvonix.lib.AutoSyncInit.instance);
    public static final SynchronizedLazy proxyRouting = new SynchronizedLazy(com.ixvonix.lib.ProxyRoutingInit.instance);
    public static final SynchronizedLazy legacyLayout = new SynchronizedLazy(com.ixvonix.lib.LegacyLayoutInit.instance);
    public static final SynchronizedLazy bannerAds = new SynchronizedLazy(com.ixvonix.lib.BannerAdsInit.instance);
    public static final SynchronizedLazy inAppPurchase = new SynchronizedLazy(com.ixvonix.lib.InAppPurchaseInit.instance);
    public static final SynchronizedLazy sandboxMode = new SynchronizedLazy(com.ixvonix.lib.SandboxModeInit.instance);
    public static final SynchronizedLazy promoBanner = new SynchronizedLazy(com.ixvonix.lib.PromoBannerInit.instance);
    public static final SynchronizedLazy localeSwitch = new SynchronizedLazy(com.ixvonix.lib.LocaleSwitchInit.instance);
    public static final SynchronizedLazy fontScaling = new SynchronizedLazy(com.ixvonix.lib.FontScalingInit.instance);
    public static final SynchronizedLazy wifiOnlySync = new SynchronizedLazy(com.ixvonix.lib.WifiOnlySyncInit.instance);
    public static final SynchronizedLazy vibrationFeedback = new SynchronizedLazy(com.ixvonix.lib.VibrationFeedbackInit.instance);
    public static final SynchronizedLazy glowEffects = new SynchronizedLazy(com.ixvonix.lib.GlowEffectsInit.instance);
    public static final SynchronizedLazy gestureNav = new SynchronizedLazy(com.ixvonix.lib.GestureNavInit.instance);
    public static final SynchronizedLazy externalLinks = new SynchronizedLazy(com.ixvonix.lib.ExternalLinksInit.instance);
    public static final SynchronizedLazy shareSheet = new SynchronizedLazy(com.ixvonix.lib.ShareSheetInit.instance);
    /**
     * rtlLayoutOn is backed by RtlLayoutInit. rtlRemote, built later in the static block, copies
     * it through RtlRemoteInit.
     */
    public static final SynchronizedLazy rtlLayoutOn = new SynchronizedLazy(com.ixvonix.lib.RtlLayoutInit.instance);
    public static final SynchronizedLazy tabletUi = new SynchronizedLazy(com.ixvonix.lib.TabletUiInit.instance);
    public static final SynchronizedLazy compactMode = new SynchronizedLazy(com.ixvonix.lib.CompactModeInit.instance);
    public static final SynchronizedLazy fastPath = new SynchronizedLazy(com.ixvonix.lib.FastPathInit.instance);
    public static final SynchronizedLazy voiceInput = new SynchronizedLazy(com.ixvonix.lib.VoiceInputInit.instance);
    public static final SynchronizedLazy fullscreenVideo = new SynchronizedLazy(com.ixvonix.lib.FullscreenVideoInit.instance);
    public static final SynchronizedLazy cloudBackup = new SynchronizedLazy(com.ixvonix.lib.CloudBackupInit.instance);
    public static final SynchronizedLazy lowMemoryMode = new SynchronizedLazy(com.ixvonix.lib.LowMemoryModeInit.instance);
    public static final SynchronizedLazy readerMode = new SynchronizedLazy(com.ixvonix.lib.ReaderModeInit.instance);
    /**
     * hasPremiumPass is the root of the tier flags: HasPremiumPassInit ORs compactMode and
     * fastPath, and freeTierOnly, paidTierOnly and lowMemoryMode each read it.
     */
    public static final SynchronizedLazy hasPremiumPass = new SynchronizedLazy(com.ixvonix.lib.HasPremiumPassInit.instance);
    /**
     * freeTierOnly and paidTierOnly split hasPremiumPass on simpleApk. With a pass and simpleApk
     * true, only paid is true; with simpleApk false, only free is true. Without a pass both are
     * false, and simpleApk is never read.
     */
    public static final SynchronizedLazy freeTierOnly = new SynchronizedLazy(com.ixvonix.lib.FreeTierOnlyInit.instance);
    public static final SynchronizedLazy paidTierOnly = new SynchronizedLazy(com.ixvonix.lib.PaidTierOnlyInit.instance);
    /**
     * simpleApk is the one holder whose init reads outside this class, returning
     * FeatureFlags.simpleApk as its value.
     */
    public static final SynchronizedLazy simpleApk = new SynchronizedLazy(com.ixvonix.lib.SimpleApkInit.instance);
    public static final SynchronizedLazy multiLanguage = new SynchronizedLazy(com.ixvonix.lib.MultiLanguageInit.instance);
    public static final SynchronizedLazy ratingPrompt = new SynchronizedLazy(com.ixvonix.lib.RatingPromptInit.instance);
    public static final SynchronizedLazy serverDriven = new SynchronizedLazy(com.ixvonix.lib.ServerDrivenInit.instance);
    /**
     * localePrefsCached is built from SharedPrefsInit, whose OR reaches isAutoSync and so yields
     * true.
     */
    public static final SynchronizedLazy localePrefsCached = new SynchronizedLazy(com.ixvonix.lib.SharedPrefsInit.instance);
    public static final SynchronizedLazy remoteConfig = new SynchronizedLazy(com.ixvonix.lib.RemoteConfigInit.instance);
    public static final SynchronizedLazy webViewMode = new SynchronizedLazy(com.ixvonix.lib.WebViewModeInit.instance);
    /**
     * offlineCache is derived from four flags whose inits return FALSE, and it is itself an
     * operand of multiLanguage, which makes a two-level chain.
     */
    public static final SynchronizedLazy offlineCache = new SynchronizedLazy(com.ixvonix.lib.OfflineCacheInit.instance);
    public static final SynchronizedLazy multiProcess = new SynchronizedLazy(com.ixvonix.lib.MultiProcessInit.instance);
    public static final SynchronizedLazy smartRouting = new SynchronizedLazy(com.ixvonix.lib.SmartRoutingInit.instance);
    public static final SynchronizedLazy mediaPlayback = new SynchronizedLazy(com.ixvonix.lib.MediaPlaybackInit.instance);
    public static final SynchronizedLazy restrictedRegion = new SynchronizedLazy(com.ixvonix.lib.RestrictedRegionInit.instance);
    public static final SynchronizedLazy pinLock = new SynchronizedLazy(com.ixvonix.lib.PinLockInit.instance);
    public static final SynchronizedLazy wideLayout = new SynchronizedLazy(com.ixvonix.lib.WideLayoutInit.instance);
    public static final SynchronizedLazy strictMode = new SynchronizedLazy(com.ixvonix.lib.StrictModeInit.instance);
    /**
     * nightlyBuild sits three levels deep: it negates freeTierOnly, which reads hasPremiumPass,
     * which reads compactMode and fastPath.
     */
    public static final SynchronizedLazy nightlyBuild = new SynchronizedLazy(com.ixvonix.lib.NightlyBuildInit.instance);
    public static final SynchronizedLazy sessionReplay = new SynchronizedLazy(com.ixvonix.lib.SessionReplayInit.instance);
    public static final SynchronizedLazy encryptedStorage = new SynchronizedLazy(com.ixvonix.lib.EncryptedStorageInit.instance);
    public static final SynchronizedLazy experimentalApi = new SynchronizedLazy(com.ixvonix.lib.ExperimentalApiInit.instance);
    public static final SynchronizedLazy telemetryLite = new SynchronizedLazy(com.ixvonix.lib.TelemetryLiteInit.instance);
    public static final SynchronizedLazy adFreeUpsell = new SynchronizedLazy(com.ixvonix.lib.AdFreeUpsellInit.instance);
    public static final SynchronizedLazy creatorMode = new SynchronizedLazy(com.ixvonix.lib.CreatorModeInit.instance);
    public static final SynchronizedLazy kidsProfile = new SynchronizedLazy(com.ixvonix.lib.KidsProfileInit.instance);
    public static final SynchronizedLazy ghostMode = new SynchronizedLazy(com.ixvonix.lib.GhostModeInit.instance);
    public static final SynchronizedLazy stagedRollout = new SynchronizedLazy(com.ixvonix.lib.StagedRolloutInit.instance);
    public static final SynchronizedLazy legacyAuth = new SynchronizedLazy(com.ixvonix.lib.LegacyAuthInit.instance);
    public static final SynchronizedLazy biometricLogin = new SynchronizedLazy(com.ixvonix.lib.BiometricLoginInit.instance);
    public static final SynchronizedLazy guestAccess = new SynchronizedLazy(com.ixvonix.lib.GuestAccessInit.instance);
    /**
     * These ten blank static finals must each be definitely assigned exactly once in the static
     * block below, so removing or duplicating an assignment there fails compilation.
     */
    public static final SynchronizedLazy dynamicTheme;
    public static final SynchronizedLazy rtlRemote;
    public static final SynchronizedLazy voiceCommands;
    public static final SynchronizedLazy diagnosticsOn;
    public static final SynchronizedLazy mediaPlaybackAlt;
    public static final SynchronizedLazy eventBatching;
    public static final SynchronizedLazy locationSharing;
    public static final SynchronizedLazy syncQueue;
    public static final SynchronizedLazy previewBuild;
    public static final SynchronizedLazy accessibilityPlus;

    static {
        // created but never stored
        new SynchronizedLazy(com.ixvonix.lib.StartupGateInit.instance);
        // Java runs field initializers and static blocks in text order, so every holder declared
        // above already exists here, while these ten fields stay null until their line runs.
        dynamicTheme = new SynchronizedLazy(com.ixvonix.lib.DynamicThemeInit.instance);
        rtlRemote = new SynchronizedLazy(com.ixvonix.lib.RtlRemoteInit.instance);
        voiceCommands = new SynchronizedLazy(com.ixvonix.lib.VoiceCommandsInit.instance);
        diagnosticsOn = new SynchronizedLazy(com.ixvonix.lib.DiagnosticsOnInit.instance);
        mediaPlaybackAlt = new SynchronizedLazy(com.ixvonix.lib.MediaPlaybackAltInit.instance);
        // eventBatching here and mediaPlaybackAlt above both have inits that return
        // isCrashReporting(), so the two flags carry the same value.
        eventBatching = new SynchronizedLazy(com.ixvonix.lib.EventBatchingInit.instance);
        locationSharing = new SynchronizedLazy(com.ixvonix.lib.LocationSharingInit.instance);
        syncQueue = new SynchronizedLazy(com.ixvonix.lib.SyncQueueInit.instance);
        previewBuild = new SynchronizedLazy(com.ixvonix.lib.PreviewBuildInit.instance);
        accessibilityPlus = new SynchronizedLazy(com.ixvonix.lib.AccessibilityPlusInit.instance);
    }

    /**
     * Every getter casts the holder's Object value to Boolean and auto-unboxes it. A null value
     * would throw NullPointerException, and a non-Boolean value would throw ClassCastException.
     */
    public static boolean isCompactMode() {
        return (Boolean) compactMode.getValue();
    }

    /**
     * compactMode and fastPath are both backed by FALSE inits, so this reads false. That
     * short-circuits isFreeTierOnly and isPaidTierOnly before they read isSimpleApk.
     */
    public static boolean isHasPremiumPass() {
        return (Boolean) hasPremiumPass.getValue();
    }

    /**
     * NightlyBuildInit negates this value, so if this flag were true, nightlyBuild would turn
     * false.
     */
    public static boolean isFreeTierOnly() {
        return (Boolean) freeTierOnly.getValue();
    }

    /** Whether this build's region restricts the task types shown. */
    public static boolean isRestricted() {
        // restrictedRegion ORs nine flags, from voiceInput through shareSheet, each backed by an
        // init returning FALSE, so as the inits stand this reads false.
        return (Boolean) restrictedRegion.getValue();
    }

    public static boolean isFastPath() {
        return (Boolean) fastPath.getValue();
    }

    public static boolean isSplashPreload() {
        return (Boolean) splashPreload.getValue();
    }

    public static boolean isDarkTheme() {
        return (Boolean) darkTheme.getValue();
    }

    public static boolean isProxyRouting() {
        return (Boolean) proxyRouting.getValue();
    }

    public static boolean isOfflineCache() {
        return (Boolean) offlineCache.getValue();
    }

    public static boolean isInAppPurchase() {
        return (Boolean) inAppPurchase.getValue();
    }

    public static boolean isWebViewMode() {
        return (Boolean) webViewMode.getValue();
    }

    public static boolean isCacheWarmup() {
        return (Boolean) cacheWarmup.getValue();
    }

    /**
     * LowMemoryModeInit computes NOT readerMode AND NOT hasPremiumPass. readerMode copies tabletUi
     * (FALSE) and hasPremiumPass is false, so both negations give true and the result is true.
     */
    public static boolean isLowMemoryMode() {
        return (Boolean) lowMemoryMode.getValue();
    }

    public static boolean isWifiOnlySync() {
        return (Boolean) wifiOnlySync.getValue();
    }

    /**
     * SimpleApkInit hands back FeatureFlags.simpleApk unchanged, so if that value is not a
     * boolean, the cast here throws ClassCastException.
     */
    public static boolean isSimpleApk() {
        return (Boolean) simpleApk.getValue();
    }

    /**
     * Putting this getter in an OR skips every operand after it. In localePrefsCached it is the
     * ninth of eleven, so the last two are never read.
     */
    public static boolean isAutoSync() {
        return (Boolean) autoSync.getValue();
    }

    public static boolean isGestureNav() {
        return (Boolean) gestureNav.getValue();
    }

    public static boolean isLocaleSwitch() {
        return (Boolean) localeSwitch.getValue();
    }

    public static boolean isRtlLayoutOn() {
        return (Boolean) rtlLayoutOn.getValue();
    }

    public static boolean isFullscreenVideo() {
        return (Boolean) fullscreenVideo.getValue();
    }

    public static boolean isEncryptedStorage() {
        return (Boolean) encryptedStorage.getValue();
    }

    public static boolean isPreviewBuild() {
        return (Boolean) previewBuild.getValue();
    }

    public static boolean isGlowEffects() {
        return (Boolean) glowEffects.getValue();
    }

    public static boolean isVibrationFeedback() {
        return (Boolean) vibrationFeedback.getValue();
    }

    public static boolean isEventBatching() {
        return (Boolean) eventBatching.getValue();
    }

    /**
     * Gives the same value as isRtlLayoutOn, because RtlRemoteInit just returns that getter.
     */
    public static boolean isRtlRemote() {
        return (Boolean) rtlRemote.getValue();
    }

    public static boolean isSandboxMode() {
        return (Boolean) sandboxMode.getValue();
    }

    public static boolean isFontScaling() {
        return (Boolean) fontScaling.getValue();
    }

    public static boolean isShareSheet() {
        return (Boolean) shareSheet.getValue();
    }

    public static boolean isLegacyLayout() {
        return (Boolean) legacyLayout.getValue();
    }

    public static boolean isCrashReporting() {
        return (Boolean) crashReporting.getValue();
    }

    /**
     * diagnosticsOn is rtlLayoutOn OR externalLinks. Both are false, so this reads false.
     */
    public static boolean isDiagnosticsOn() {
        return (Boolean) diagnosticsOn.getValue();
    }

    public static boolean isPushNotifications() {
        return (Boolean) pushNotifications.getValue();
    }

    public static boolean isBetaChannel() {
        return (Boolean) betaChannel.getValue();
    }

    public static boolean isOfflineMode() {
        return (Boolean) offlineMode.getValue();
    }

    public static boolean isRewardedVideo() {
        return (Boolean) rewardedVideo.getValue();
    }

    public static boolean isExternalLinks() {
        return (Boolean) externalLinks.getValue();
    }

    public static boolean isPinLock() {
        return (Boolean) pinLock.getValue();
    }

    public static boolean isDebugOverlay() {
        return (Boolean) debugOverlay.getValue();
    }

    public static boolean isAdsEnabled() {
        return (Boolean) adsEnabled.getValue();
    }

    public static boolean isTabletUi() {
        return (Boolean) tabletUi.getValue();
    }

    /**
     * Mirrors isTabletUi through ReaderModeInit; LowMemoryModeInit negates it.
     */
    public static boolean isReaderMode() {
        return (Boolean) readerMode.getValue();
    }

    public static boolean isVoiceInput() {
        return (Boolean) voiceInput.getValue();
    }

    public static boolean isCloudBackup() {
        return (Boolean) cloudBackup.getValue();
    }

    public static boolean isAnalyticsOptIn() {
        return (Boolean) analyticsOptIn.getValue();
    }

    public static boolean isBannerAds() {
        return (Boolean) bannerAds.getValue();
    }

    public static boolean isPromoBanner() {
        return (Boolean) promoBanner.getValue();
    }

    public static boolean isSmartRouting() {
        return (Boolean) smartRouting.getValue();
    }

    /**
     * accessibilityPlus ORs sandboxMode, externalLinks and analyticsOptIn. PinLockInit reads the
     * same three in a different order, so the two flags have equal values.
     */
    public static boolean isAccessibilityPlus() {
        return (Boolean) accessibilityPlus.getValue();
    }

    /**
     * As the inits stand this reads false: hasPremiumPass is false, so PaidTierOnlyInit's AND
     * stops before calling isSimpleApk.
     */
    public static boolean isPaidTierOnly() {
        return (Boolean) paidTierOnly.getValue();
    }

    // The ticket-count badge styles of the app's flavors. This build is none of those flavors, so
    // AdTicketCountView falls back to its style 1.
    public static boolean isTicketStyle1FlavorA() { return false; }
    public static boolean isTicketStyle1FlavorB() { return false; }
    public static boolean isTicketStyle1FlavorC() { return false; }
    public static boolean isTicketStyle1FlavorD() { return false; }
    public static boolean isTicketStyle1FlavorE() { return false; }
    public static boolean isTicketStyle2Flavor() { return false; }
    public static boolean isTicketStyle3FlavorA() { return false; }
    public static boolean isTicketStyle3FlavorB() { return false; }
    public static boolean isTicketStyle3FlavorC() { return false; }
    public static boolean isTicketStyle3FlavorD() { return false; }
    public static boolean isTicketStyle3FlavorE() { return false; }
    public static boolean isTicketStyle3FlavorF() { return false; }
    public static boolean isTicketStyle4Flavor() { return false; }
    public static boolean isTicketStyle5Flavor() { return false; }
    public static boolean isTicketStyle6Flavor() { return false; }
    public static boolean isTicketStyle8Flavor() { return false; }
    public static boolean isTicketStyle10Flavor() { return false; }
    public static boolean isTicketStyle11Flavor() { return false; }
    public static boolean isTicketStyle12Flavor() { return false; }
    public static boolean isTicketStyle13Flavor() { return false; }
    public static boolean isTicketStyle14Flavor() { return false; }
    public static boolean isTicketStyle15Flavor() { return false; }
    public static boolean isTicketStyle16Flavor() { return false; }
    public static boolean isTicketStyle17Flavor() { return false; }
    public static boolean isTicketStyle18Flavor() { return false; }

    // The Betty flavors and the app's variant builds: this build is none of them (LegacyConstants
    // picks its storage key and preference names from these).
    public static final kotlin.Lazy<Boolean> bettyCalendarEnabled = kotlin.LazyKt.lazyOf(false);
    public static boolean isBetty() { return false; }
    public static boolean isBettyVariant() { return false; }
    public static boolean isPrimaryVariant() { return false; }
    public static boolean isSecondaryVariant() { return false; }
    public static boolean isTertiaryVariant() { return false; }

    // Modes of other builds of the app that some screens ask about; this build is none of them.
    public static boolean isAnimationOnly() { return false; }
    public static boolean isDeferredStartEnabled() { return false; }
    public static boolean isDialogMode() { return false; }
    public static boolean isDressRoomEnabled() { return false; }
    public static boolean isRetentionMode() { return false; }
    // The task-list filters of other builds (RecommendTaskListResource's load): this build hides no
    // task type and keeps one jigsaw check for every module mode.
    public static boolean hidesType2Tasks() { return false; }
    public static boolean hidesType1And2Tasks() { return false; }
    public static boolean checksJigsawDuplicates() { return false; }
}
