package com.ixvonix.lib

/**
 * The build flavours the painting screen asks about. This build is the full colouring app: lite and
 * classic as AppFlavor reads them, daily pictures as FeatureFlags enables them, the exit confirm on
 * leaving a half-done picture, the wallpaper-only check as the screens that open a painting read it;
 * the other flavours' variants are not this build.
 */
object FlavorConfig {
    @JvmField
    val hideSettingsButton = false

    @JvmStatic fun isLiteFlavor() = AppFlavor.isLiteFlavor()
    @JvmStatic fun isClassicFlavor() = AppFlavor.isClassicFlavor()
    @JvmStatic fun isDailyFlavor() = FeatureFlags.enableDaily
    @JvmStatic fun isExitConfirmFlavor() = true
    @JvmStatic fun isAltDailyFlavor() = false
    /** The wallpaper-only build opens no painting (its callers check FeatureFlags2.isReaderMode() before one). */
    @JvmStatic fun isWallpaperOnlyFlavor() = FeatureFlags2.isReaderMode()
    @JvmStatic fun isPuzzleFlavor() = false
    @JvmStatic fun isChristmasFlavor() = false
    @JvmStatic fun isEventFlavor() = false
    @JvmStatic fun isFreeFlavor() = false
    @JvmStatic fun isTaskListFlavor() = false
    @JvmStatic fun isScaleRewardFlavor() = false
}
