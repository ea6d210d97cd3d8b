/*
 * Shows the rewarded ad once it has loaded, sharing a fresh ResultHolder with a
 * RewardResultCallback for the same position; if loading fails, it shows a toast and hides the
 * loading view.
 */
package com.ixvonix.lib;

import android.view.View;

import com.coloring.book.paint.by.number.sing2.R;
import com.norsalix.art.activity.CheckInActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CheckInRewardCallback extends AdManager.AdCallback2 {
  public final CheckInActivity activity;
  public final int position;

  public CheckInRewardCallback(CheckInActivity activity, int position) {
    super();
    this.activity = activity;
    this.position = position;
  }

  @Override
  public void onLoaded(Object result) {
    // The holder is created for each showing, so a reward flag from an earlier showing never
    // carries into this one.
    ResultHolder holder = new ResultHolder();
    this.activity.rewardedAd.show(activity, new RewardResultCallback(holder, activity, position));
  }

  @Override
  public void onFailed(String message) {
    ToastHelper.makeToast(activity, R.string.toast_message_reward_fail, 0).show();
    View viewLoading = activity.loadingView;
    // loadingView is a late-set property: reading it before it is assigned throws rather than
    // continuing with null.
    if (viewLoading == null) {
      Intrinsics.throwUninitializedPropertyAccessException("loadingView");
      throw null;
    }
    viewLoading.setVisibility(View.GONE);
  }
}
