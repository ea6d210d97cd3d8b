// Stand-in for SafeDK's DetectTouchUtils (SDK not served): notes the touch; the caller dispatches it.
package com.safedk.android.analytics.brandsafety;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class DetectTouchUtils {
    public static void activityOnTouch(String sdkPackage, MotionEvent event) {
        Log.v("SafeDK", "activityOnTouch " + sdkPackage + " " + event.getActionMasked());
    }

    public static void viewOnTouch(String sdkPackage, View view, MotionEvent event) {
        Log.v("SafeDK", "viewOnTouch " + sdkPackage + " " + view.getClass().getSimpleName() + " " + event.getActionMasked());
    }
}
