/*
 * Shows a full-screen Google Ad Manager ad and turns the Google callbacks into GamAdListener
 * events. show posts the work to the UI thread. There the status is set to Showing and then the
 * subclass's showAd runs; any throwable from showAd is logged and reported as a show failure.
 * AdCallback2 is the FullScreenContentCallback that passes on clicks, impressions, dismissals and
 * show failures. On an impression it also tells the wrapped ad that it was shown.
 */
package com.ixvonix.lib;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import io.bidmachine.AdsFormat;
import io.bidmachine.ads.networks.gam.GAMUnitData;
import io.bidmachine.core.AdapterLogger;
import io.bidmachine.core.Utils;
import io.bidmachine.utils.BMError;

public abstract class GamShowable extends MraidPresenterHelper {
  public static final class AdCallback2 extends FullScreenContentCallback {
    @NonNull
    private final MraidPresenterHelper internalGAMAd;
    @NonNull
    private final GamAdListener adListener;

    public AdCallback2(
            @NonNull MraidPresenterHelper internalGAMAd,
            @NonNull GamAdListener adListener) {
      this.internalGAMAd = internalGAMAd;
      this.adListener = adListener;
    }

    @Override
    public void onAdClicked() {
      adListener.onAdClicked();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
      // A dismissal reports completion first and then closing, so listeners always see the two
      // events in that order.
      adListener.onAdComplete();
      adListener.onAdClosed();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(
            @NonNull AdError adError) {
      // The Google error code and message are carried into a BMError of type InternalUnknownError.
      adListener.onAdShowFailed(new BMError(BMError.InternalUnknownError,
              adError.getCode(), adError.getMessage()));
    }

    @Override
    public void onAdImpression() {
      // The wrapped ad is marked shown before the listener is told about the impression.
      internalGAMAd.onAdShown();
      adListener.onAdShown();
    }
  }

  public GamShowable(@NonNull AdsFormat adsFormat,
                     @NonNull GAMUnitData gamData,
                     @NonNull GamRequestFactory defaultRequest) {
    super(adsFormat, gamData, defaultRequest);
  }

  public final void show(@NonNull Activity activity,
                         @NonNull GamAdListener adListener) {
    // Posting through Utils.onUiThread lets show be called from any thread, since showAd is
    // annotated @UiThread.
    Utils.onUiThread(() -> showInternal(activity, adListener));
  }

  @UiThread
  public abstract void showAd(@NonNull Activity activity,
                              @NonNull GamAdListener adListener) throws Throwable;

  private void showInternal(Activity activity,
                            GamAdListener adListener) {
    try {
      // The status moves to Showing before showAd runs, so it stays set even when showAd throws.
      setStatus(MraidPresenterHelper.Status.Showing);
      showAd(activity, adListener);
    } catch (Throwable throwable) {
      // The throwable is logged and then wrapped in a BMError for the listener, so a failed show
      // never reaches the caller as an exception.
      AdapterLogger.logThrowable(throwable);
      adListener.onAdShowFailed(BMError.throwable(
              "Exception showing InternalGAM object", throwable));
    }
  }
}
