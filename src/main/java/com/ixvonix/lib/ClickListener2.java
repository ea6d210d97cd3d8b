/*
 * Click listener whose kind field picks one of two actions for the held activity. Kind 0 shows a
 * locked-gift toast while the constellation set is unfinished. Any other kind reports a
 * search-button analytics event and opens SearchActivity through startActivityWithAdCheck.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.coloring.book.paint.by.number.sing2.R;
import com.norsalix.art.activity.SearchActivity;
import com.norsalix.art.model.ConstellationInfo;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import kotlin.jvm.internal.Intrinsics;

public final class ClickListener2 implements View.OnClickListener {
   public final int kind;
   public final FragmentActivity activity;

   public ClickListener2(FragmentActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final void onClick(View v) {
      // Only 0 is special-cased; every other kind value, negatives included, takes the search
      // branch.
      switch (kind) {
         case 0:
            FragmentActivity parentActivity = activity;
            String tag = ConstellationsFragment.TAG;
            Intrinsics.checkNotNullParameter(parentActivity, "$parentActivity");
            // The toast appears only while isAllFinished() is false; once every constellation is
            // finished this click does nothing.
            if (!ConstellationInfo.Companion.getConstellationInfo().isAllFinished()) {
               ToastHelper.Companion.makeText(parentActivity, R.string.constellation_gift_locked, 0).show();
            }

            break;
         default:
            FragmentActivity launchingActivity = activity;
            Intrinsics.checkNotNullParameter(launchingActivity, "$parentActivity");
            // The analytics event is sent before the launch call, so it is recorded on every
            // search click.
            Analytics.Tracker.reportSimpleEvent("Library_SearchButton_onClick");
            startActivityWithAdCheck(launchingActivity, new Intent(launchingActivity, SearchActivity.class));
      }
   }

   // SafeDK hook: logs the call and checks the intent for ad clicks before starting it.
   public static void startActivityWithAdCheck(Context context, Intent intent) {
      Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
      // A null intent makes the method return without starting anything, but the log line above is
      // written either way.
      if (intent == null) {
         return;
      }
      BrandSafetyUtils.detectAdClick(intent, "bolts");
      context.startActivity(intent);
   }
}
