/*
 * Relays ad events to the owning AdController3. Click, open, impression, start, reward and close
 * go to the owner's showCallback, while load and failure go to its loadCallback. After forwarding,
 * some events also drive the owner: a close reloads the ad, a failure goes to handleFailure, a
 * load calls markLoaded and a start calls notifyStart. The callback fields are read again on every
 * event, so replacing the owner's callbacks redirects all later events.
 */
package com.ixvonix.lib;

import android.app.Activity;

import java.lang.ref.Reference;

public final class AdListenerProxy
  extends AdManager.AdCallback2
{
  public final AdController3 owner;
  
  public AdListenerProxy(AdController3 owner)
  {
    this.owner = owner;
  }
  
  @Override
  public final void onAdClicked()
  {
    // The field is copied into a local, so the null check and the call use the same object even if
    // the owner reassigns the field between them.
    AdManager.AdCallback2 callback = this.owner.showCallback;
    if (callback != null) {
      callback.onAdClicked();
    }
  }
  
  @Override
  public final void onAdClosed()
  {
    int i = AdController3.TAG;
    AppLogger.log("ub4", "AdClosed " + this.owner.showCallback);
    AdManager.AdCallback2 callback = this.owner.showCallback;
    if (callback != null) {
      callback.onAdClosed();
    }
    // The reload runs only after the client has been told of the close, and only while the
    // reference is set and not yet cleared; otherwise the close is just forwarded.
    Reference activityRef = this.owner.activityRef;
    if (activityRef != null)
    {
      Activity activity = (Activity)activityRef.get();
      if (activity != null) {
        this.owner.reloadAd(activity);
      }
    }
  }
  
  @Override
  public final void onAdFailed(String error)
  {
    int i = AdController3.TAG;
    AppLogger.log("ub4", "AdFailed " + error + " " + this.owner.loadCallback);
    AdManager.AdCallback2 callback = this.owner.loadCallback;
    if (callback != null) {
      callback.onAdFailed(error);
    }
    Reference activityRef = this.owner.activityRef;
    if (activityRef != null)
    {
      Activity activity = (Activity)activityRef.get();
      if (activity != null) {
        // This uses the same guard as onAdClosed: without a live activity the failure is only
        // forwarded, and the owner does not handle it.
        this.owner.handleFailure(activity, error, this.owner.loadCallback);
      }
    }
  }
  
  @Override
  public final void onAdImpression()
  {
    int i = AdController3.TAG;
    AppLogger.log("ub4", "AdImpression");
    AdManager.AdCallback2 callback = this.owner.showCallback;
    if (callback != null) {
      callback.onAdImpression();
    }
  }
  
  @Override
  public final void onAdLoaded(Object ad)
  {
    int i = AdController3.TAG;
    AppLogger.log("ub4", "AdLoaded " + this.owner.loadCallback);
    AdManager.AdCallback2 callback = this.owner.loadCallback;
    if (callback != null) {
      callback.onAdLoaded(ad);
    }
    // markLoaded runs after the listener is notified, and it runs whether or not a loadCallback is
    // set.
    this.owner.markLoaded();
  }
  
  @Override
  public final void onAdOpened()
  {
    int i = AdController3.TAG;
    AppLogger.log("ub4", "AdOpened");
    AdManager.AdCallback2 callback = this.owner.showCallback;
    if (callback != null) {
      callback.onAdOpened();
    }
  }
  
  @Override
  public final void onAdReward(int amount, String type)
  {
    int i = AdController3.TAG;
    AppLogger.log("ub4", "AdReward " + this.owner.showCallback);
    AdManager.AdCallback2 callback = this.owner.showCallback;
    if (callback != null) {
      callback.onAdReward(amount, type);
    }
  }
  
  @Override
  public final void onAdStart()
  {
    int i = AdController3.TAG;
    AppLogger.log("ub4", "AdStart");
    AdManager.AdCallback2 callback = this.owner.showCallback;
    if (callback != null) {
      callback.onAdStart();
    }
    // notifyStart follows the client callback, so the owner reacts only after the listener has
    // seen the start.
    this.owner.notifyStart();
  }
}
