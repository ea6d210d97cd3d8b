/*
 * Runnable that makes one of two calls with the stored context: kind 0 calls AppCompatDelegate.a,
 * and any other kind calls UserAgentProvider.a, on whatever thread runs it.
 */
package com.ixvonix.lib;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

import io.bidmachine.UserAgentProvider;

public final class InitTask implements Runnable {
   public final int kind;
   public final Context context;

   public InitTask(Context context, int kind) {
      this.kind = kind;
      this.context = context;
   }

   @Override
   public final void run() {
      switch (kind) {
         case 0:
            AppCompatDelegate.a(this.context);
            break;
         default:
            UserAgentProvider.a(this.context);
         }
   }
}
