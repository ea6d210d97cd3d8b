/*
 * Holds one process-wide flag, false until set, read and written through static accessors without
 * synchronization.
 */
package com.ixvonix.lib;

public final class ConnectivityState {
   private static boolean showWithoutInternet;

   public static boolean isShowWithoutInternet() {
      return showWithoutInternet;
   }

   public static void setShowWithoutInternet(boolean showWithoutInternet) {
      ConnectivityState.showWithoutInternet = showWithoutInternet;
   }
}
