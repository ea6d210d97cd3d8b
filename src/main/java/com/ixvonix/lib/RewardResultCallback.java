/*
 * Handles one rewarded-ad showing for a check-in position: onRewarded sets the shared ResultHolder
 * flag, and onClosed hides the loading view and, only if the flag is set, records the position in
 * the activity's adapter, redraws its first item and clears the flag.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.CheckInActivity;

import kotlin.jvm.internal.Intrinsics;

public final class RewardResultCallback extends AdManager.AdCallback2 {
  public final ResultHolder result;
  public final CheckInActivity activity;
  public final int position;

  public RewardResultCallback(ResultHolder result, CheckInActivity activity, int position) {
    super();
    this.result = result;
    this.activity = activity;
    this.position = position;
  }

  // Marks the reward in the adapter only if it was earned before closing.
  @Override
  public void onClosed() {
    View loadingView = activity.loadingView;
    if (loadingView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("loadingView");
      throw null;
    }

    loadingView.setVisibility(View.GONE);
    if (result.value) {
      CheckInAdapter adapter = activity.festivalAdapter;
      if (adapter == null) {
        Intrinsics.throwUninitializedPropertyAccessException("festivalAdapter");
        throw null;
      }

      // Only item 0 is redrawn, whichever position was rewarded.
      adapter.rewardedPosition = position;
      adapter.notifyItemChanged(0);
      // Clearing the flag keeps a later close from marking the reward again without a new reward.
      result.value = false;
    }
  }

  @Override
  public void onRewarded(int code, String msg) {
    result.value = true;
  }
}
