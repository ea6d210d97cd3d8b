/*
 * A long press grants twenty ScratchcardInfo rewards in one loop, each keyed by the current time
 * in milliseconds as a string.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.DeveloperActivity;
import com.norsalix.art.model.ScratchcardInfo;

public final class DebugRewardLongClickListener implements View.OnLongClickListener {
   @Override
   public final boolean onLongClick(View view) {
      boolean debugEnabled = DeveloperActivity.debugEnabled;
      for(int i = 0; i < 20; ++i) {
         ScratchcardInfo scratchcardInfo = ScratchcardInfo.INSTANCE;
         String rewardId = String.valueOf(System.currentTimeMillis());
         scratchcardInfo.reward(rewardId);
      }

      // Returning false reports the long click as not consumed.
      return false;
   }
}
