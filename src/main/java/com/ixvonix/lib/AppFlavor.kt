package com.ixvonix.lib

/**
 * The build flavors that decide which goods the store sells, read from the build's flags (the
 * same flags, in the same order, pick [PurchaseAcknowledger.SkuCatalog.IN_APP_SKUS]).
 */
object AppFlavor {
    @JvmStatic
    fun isHintsFlavor(): Boolean = FeatureFlags2.isOfflineCache()

    @JvmStatic
    fun isLiteFlavor(): Boolean = FeatureFlags2.isSplashPreload()

    @JvmStatic
    fun isCardEventFlavor(): Boolean = FeatureFlags2.isProxyRouting()

    @JvmStatic
    fun isClassicFlavor(): Boolean = FeatureFlags2.isLegacyLayout()

    @JvmStatic
    fun isDiamondsFlavor(): Boolean = FeatureFlags2.isLowMemoryMode()

    @JvmStatic
    fun isCoinsFlavor(): Boolean = FeatureFlags2.isHasPremiumPass()

    @JvmStatic
    fun isNoIabFlavor(): Boolean = FeatureFlags2.isReaderMode()

    @JvmStatic
    fun isReaderMode(): Boolean = FeatureFlags2.isReaderMode()

    @JvmStatic
    fun isDebugOverlay(): Boolean = FeatureFlags2.isDebugOverlay()

    @JvmStatic
    fun isPreviewEnabled(): Boolean = FeatureFlags2.isPreviewBuild()
}
