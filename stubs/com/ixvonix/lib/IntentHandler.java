// Stand-in for an SDK's static intent handler, renamed into this package by the app's build (the code does
// not tell which SDK): DispatchRunnable5 case 14 hands it an intent. Nothing posts that case; it does nothing.
package com.ixvonix.lib;

import android.content.Intent;

public class IntentHandler {
    public static void handle(Intent intent) {
    }
}
