package com.ixvonix.lib

/** Screenshot mode for a screen that shows an IronSource ad. */
const val SCREENSHOT_MODE_IRON_SOURCE = 1

/** An activity that changes how it may be captured while a dialog over it shows an ad. */
interface IScreenshotActivity {
    fun changeScreenshot(mode: Int)
}
