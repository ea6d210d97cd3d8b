/*
 * Collects small app-wide helpers: a short vibration run off the main thread, dp-to-pixel
 * conversion, seconds elapsed since the app's stored install time, and a shared server-data field.
 * Most other members only forward to helpers elsewhere (window styling, bundles, preferences,
 * logging, version code). They are marked @JvmStatic so Java callers can reach them as plain
 * static calls on AppUtils.
 */
package com.ixvonix.lib

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.completable.CompletableObserveOn
import io.reactivex.internal.operators.completable.CompletableCreate
import io.reactivex.CompletableObserver
import io.reactivex.CompletableOnSubscribe
import io.reactivex.disposables.Disposable
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.Window
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

import com.norsalix.art.PaintingApplication

object AppUtils {

  /**
   * Fires a 40 ms vibration without blocking the caller. The vibrate call runs on the computation
   * scheduler and completion is observed on the main thread. The observer ignores every outcome,
   * so a failure is silent, and no handle is returned to cancel it.
   */
  fun subscribeVibration(context: Context) {
    CompletableObserveOn(
      CompletableCreate(CompletableOnSubscribe {
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        try {
          // From API 26 a one-shot effect is built with duration 40 ms and amplitude 60 on the
          // 1–255 scale. Older devices use the duration-only overload.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(
              VibrationEffect.createOneShot(
                40L,
                60
              )
            )
          } else{ //deprecated in API 26
            vibrator.vibrate(40L)
          }
        } catch (e: NullPointerException){
        }
      }).subscribeOn(Schedulers.computation()),
      AndroidSchedulers.mainThread()
    )
      .subscribe(object : CompletableObserver {
        override fun onSubscribe(d: Disposable) {

        }

        override fun onComplete() {
        }

        override fun onError(e: Throwable) {
        }
      })
  }

  /**
   * Uses the system display density, so at density 2.0 a value of 16 dp gives 32 px. The result is
   * not rounded.
   */
  fun dpToPx(dp: Float): Float {
    val displayMetrics = Resources.getSystem().displayMetrics
    return dp * displayMetrics.density
  }

  /**
   * Whole seconds since the millisecond timestamp from getInstallTime2, with the remainder
   * truncated. For example, 90,500 ms gives 90.
   */
  fun currentTimeSeconds(): Int {
    val currentTimeMillis = System.currentTimeMillis()
    return ((currentTimeMillis - PaintingApplication.getInstallTime2()) / 1000).toInt()
  }

  @JvmStatic
  fun setupWindow(color: Int, window: Window, mask: Int) = CommonHelpers.setupWindow(color, window, mask)

  /**
   * Same as setupWindow: both names forward to CommonHelpers.setupWindow.
   */
  @JvmStatic
  fun configureDialogWindow(color: Int, window: Window, mask: Int) = CommonHelpers.setupWindow(color, window, mask)

  @JvmStatic
  fun createBundle(key: String, value: String?): Bundle = CommonHelpers.bundleOf(key, value)

  /**
   * Identical to createBundle.
   */
  @JvmStatic
  fun stringBundle(key: String, value: String?): Bundle = CommonHelpers.bundleOf(key, value)

  @JvmStatic
  fun getBoolean(key: String, defaultValue: Boolean): Boolean = PrefsUtil.getBoolean(key, defaultValue)

  @JvmStatic
  fun putBoolean(key: String, value: Boolean) = PrefsUtil.putBoolean(key, value)

  @JvmStatic
  fun storeString(prefsName: String, key: String, value: String?) = PrefsCompat.putString(prefsName, key, value)

  @JvmStatic
  fun logDebug(tag: String?, msg: String?) = AppLog.debug(tag, msg)

  /**
   * Verbose messages go through AppLog.debug, the same call logDebug makes.
   */
  @JvmStatic
  fun logVerbose(tag: String?, msg: String?) = AppLog.debug(tag, msg)

  @JvmStatic
  fun logWarning(tag: String?, msg: String?) = AppLog.warn(tag, msg)

  /**
   * Returns a new list in random order and leaves the input as it is.
   */
  @JvmStatic
  fun <T> shuffled(items: Iterable<T>): List<T> = items.shuffled()

  @JvmStatic
  fun getVersionCode(context: Context): Long = AppUtils3.getVersionCode(context)

  /** The authority of the app's FileProvider, as the manifest declares it. */
  @JvmStatic
  fun getFileProviderAuthority(context: Context): String = context.packageName + ".fileprovider"

  /** The server data shared by the module lists; the first list to load it keeps it here. */
  @JvmField
  var serverDataRepository: ServerDataRepository? = null
}
