/*
 * Click handler that reads DeveloperActivity's static debug flag whenever a view is clicked.
 */
package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.DeveloperActivity;

public final class DeveloperClickListener3 implements View.OnClickListener {
  @Override
  public final void onClick(View view) {
    boolean debugEnabled = DeveloperActivity.debugEnabled;
  }
}
