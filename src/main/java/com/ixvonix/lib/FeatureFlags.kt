package com.ixvonix.lib

import com.norsalix.art.utils.FirebaseRemoteConfigManager

/**
 * Build-time switches of this build. Paid, VIP and purchase answers come from the billing state,
 * never from a constant.
 */
object FeatureFlags {
    // Ads
    @JvmField val ad_enable = true
    @JvmField val enableAdTicket = true
    @JvmField val enterAdEnabled = true
    @JvmField val enterAdRecordEnabled = true
    @JvmField val enterAdUnlock = true
    @JvmField val enterAdOncePerTask = true
    @JvmField val forceEnterAd = false
    @JvmField val autoUnlockAfterAd = true
    @JvmField val showVideoAdLabel = true
    @JvmField val showAdIdToast = false
    @JvmField val withAdsModel = false
    @JvmField val isShowNative = false
    @JvmField val isFlatIncentivizedAd = false
    @JvmField val isRewardedVideo = false
    @JvmField val REWARDED_VIDEO = false
    @JvmField val BANNER_ADS = false
    @JvmField val SPLASH_PRELOAD = false

    // Store
    @JvmField val disableIAB = false
    @JvmField val iabDiamond = true
    @JvmField val diamondEnabled = true
    @JvmField val enableDiamondStore = true
    @JvmField val showDiamondAdd = true
    @JvmField val doubleHints = true
    @JvmField val halloweenStore = true
    @JvmField val isEventStore = true
    @JvmField val showSplashStore = false
    @JvmField val moreCurrency = false
    @JvmField val isStoreYearSubscribe = false
    @JvmField val experimentalApi = false

    /** VIP answers from the billing state: subscribed or purchased. */
    @JvmStatic
    val isVip: Boolean get() = BillingManager.isPremium()

    /** A purchase in the billing state. */
    @JvmStatic
    val isPurchase: Boolean get() = BillingManager.isPurchased()

    @JvmStatic
    val isPromotionPurchased: Boolean get() = BillingManager.isPurchased()

    /** A subscription in the billing state. */
    @JvmStatic
    val isSubscribed: Boolean get() = BillingManager.isSubscribed()

    // Screens and features
    @JvmField val enableEvent = true
    @JvmField val enableNewEventTab = true
    @JvmField val newEventEnabled = true
    @JvmField val enableEaster = true
    @JvmField val enableBadgeQuest = true
    @JvmField val enableConstellation = true
    @JvmField val enableConstellationEvent = true
    @JvmField val enableDaily = true
    @JvmField val enableDailyJoy = true
    @JvmField val enableDailyQuest = true
    @JvmField val enableRanking = true
    @JvmField val enableNewsModule = true
    @JvmField val isNewsModuleOn = true
    @JvmField val enableDiscover = true
    @JvmField val enableDiscoverPopup = true
    @JvmField val enableModule = true
    @JvmField val ENABLE_MODULE = true
    @JvmField val enableUgc = true
    @JvmField val ugcEnabled = true
    @JvmField val moduleListEnabled = true
    @JvmField val badgeEnabled = true
    @JvmField val isDailyFinishEnabled = true
    @JvmField val usePrefsEventCount = true
    @JvmField val hasEnableSWorld = false
    @JvmField val enableAchievement = true
    @JvmField val enableCollect = true
    @JvmField val enableCollection = true
    @JvmField val collectEnabled = true
    @JvmField val enableTaskCollect = true
    @JvmField val enableTreasureChest = true
    @JvmField val enableDeepLinkSdk = true
    @JvmField val skinEnabled = true
    @JvmField val paintAnimEffect = true
    @JvmField val vibrateDefaultValue = true
    @JvmField val showRecommendListInFinishActivity = true
    @JvmField val fullscreenDetailDialog = false
    @JvmField val switchAutoChangeColor = false

    // Build variant
    @JvmField val simpleApk = false
    @JvmField val SIMPLE_APK = false
    @JvmField val encryptedPack = false
    @JvmField val JIGSAW_MODE = false
    @JvmField val LOW_MEMORY_MODE = false
    @JvmField val OFFLINE_MODE = false
    @JvmField val LEGACY_LAYOUT = false
    @JvmField val CLOUD_BACKUP = false
    @JvmField val stagedRollout = false
    @JvmField val newCrashReportingFlag = false
    @JvmField val biometricLogin = false
    @JvmField val locationSharing = false
    @JvmField val mediaPlayback = false
    @JvmField val isAvif = false
    @JvmField val isDarkTheme = false
    @JvmField val isFcmProxyRouting = false
    @JvmField val isGestureNav = false
    @JvmField val isGlowEffects = false
    @JvmField val isSandboxMode = false
    @JvmField val isSyncQueue = false
    @JvmField val isTelemetryLite = false
    @JvmField val isVibrationFeedback = false
    @JvmField val isWifiOnlySync = false

    // Build variant checks
    @JvmStatic fun isAdFreeBuild() = false
    @JvmStatic fun isKidsBuild() = false
    @JvmStatic fun isLiteBuild() = false
    @JvmStatic fun isOfflineBuild() = false
    @JvmStatic fun isRegionalBuild() = false
    @JvmStatic fun isGuestMode() = false
    @JvmStatic fun isLegacyMode() = false
    @JvmStatic fun isJigsawDialogBlocked() = false
    @JvmStatic fun isJigsawDialogSupported() = false
    @JvmStatic fun isTaskStartBlocked() = false
    @JvmStatic fun shouldKeepPagedList() = false
    @JvmStatic fun isRemoteListForced() = false
    @JvmStatic fun useCustomCollectButton() = false
    @JvmStatic fun isAlternateFlow() = false
    @JvmStatic fun isSecondaryFlow() = false
    @JvmStatic fun isEnabled() = false
    @JvmStatic fun isLockIconEnabled() = true
    @JvmStatic fun isAmberFlavor() = false
    @JvmStatic fun isBlushFlavor() = false
    @JvmStatic fun isCarrotFlavor() = false
    @JvmStatic fun isColoringFlavor() = false
    @JvmStatic fun isCrimsonFlavor() = false
    @JvmStatic fun isFlameFlavor() = false
    @JvmStatic fun isLemonFlavor() = false
    @JvmStatic fun isNumberFlavor() = false
    @JvmStatic fun isOrangeFlavor() = false
    /** This build is the paint flavor: the Paint by Number app of com.coloring.book.paint.by.number; its FCM pushes show. */
    @JvmStatic fun isPaintFlavor() = true
    @JvmStatic fun isPeachFlavor() = false
    @JvmStatic fun isPinkFlavor() = false
    @JvmStatic fun isPixelFlavor() = false
    @JvmStatic fun isPumpkinFlavor() = false
    @JvmStatic fun isPurpleFlavor() = false
    @JvmStatic fun isRedFlavor() = false
    @JvmStatic fun isRoseFlavor() = false
    @JvmStatic fun isTangerineFlavor() = false
    @JvmStatic fun isVermilionFlavor() = false
    @JvmStatic fun isWhiteFlavor() = false
    @JvmStatic fun isYellowFlavor() = false
    @JvmStatic fun isBottomContainerStyle() = false
    @JvmStatic fun isCoinBonusStyle() = false
    @JvmStatic fun isColorizeDaily() = false
    @JvmStatic fun isLargeScreen() = false
    @JvmStatic fun isLottieBackgroundStyle() = false
    @JvmStatic fun isMenuStyle() = false
    @JvmStatic fun isNewDailyEvent() = false
    @JvmStatic fun isPreviewOnly() = false
    @JvmStatic fun isShimmerStyle() = false
    @JvmStatic fun isSimpleFinishStyle() = false
    @JvmStatic fun isWatermarkAlwaysShown() = false
    @JvmStatic fun isWatermarkStyle() = false
    @JvmStatic fun isWidgetEnabled() = true
    @JvmStatic fun isGreetEnabled() = true
    @JvmStatic fun isTaskCompletedPopupEnabled() = true
    @JvmStatic fun isWatermarkEnabled() = true

    /** The A/B test of a reward ad on the continue button, from remote config. */
    @JvmStatic
    fun isContinueRewardTest(): Boolean {
        val config = FirebaseRemoteConfigManager.getInstance()
        return config.getBoolean("continue_reward_test_enable", config.defaults["continue_reward_test_enable"] as Boolean)
    }

    /** Banner ads hide while ads are off for this user. */
    @JvmStatic fun shouldHideBannerAd() = !AppFlags.enabled

    /** The card-border list style of the finish list: off in this build. */
    @JvmField val listStyleFlag: Lazy<Boolean> = lazyOf(false)
}
