package com.ixvonix.lib

/** The feature checks the application makes at start, as FeatureFlags2 answers them. */
object AppFeatures {
    @JvmStatic
    fun isFastPath(): Boolean = FeatureFlags2.isFastPath()

    /** The premium-pass build; no purchase grants it. */
    @JvmStatic
    fun hasPremiumPass(): Boolean = FeatureFlags2.isHasPremiumPass()

    @JvmStatic
    fun isReaderMode(): Boolean = FeatureFlags2.isReaderMode()

    @JvmStatic
    fun isLowMemoryMode(): Boolean = FeatureFlags2.isLowMemoryMode()

    @JvmStatic
    fun hasFunctionShareSheet(): Boolean = FeatureFlags2.isShareSheet()

    @JvmStatic
    fun hasFunctionAutoSync(): Boolean = FeatureFlags2.isAutoSync()
}
