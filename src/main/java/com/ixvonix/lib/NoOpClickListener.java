/*
 * A click listener whose onClick ignores the click and does nothing.
 */
package com.ixvonix.lib;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener{
    @Override
    public void onClick(View v) {
    }
}
