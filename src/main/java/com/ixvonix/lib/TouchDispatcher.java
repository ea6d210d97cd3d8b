/*
 * Forwards touch events from one listener class to one of five ad SDK handlers chosen by which.
 * The target is cast to the type that case expects, and the returned boolean tells Android whether
 * the touch was consumed.
 */
package com.ixvonix.lib;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.amazon.aps.ads.activity.ApsInterstitialActivity;
import com.inmobi.ads.rendering.InMobiAdActivity;
import com.smaato.sdk.video.vast.widget.element.VastElementView;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

public final class TouchDispatcher implements View.OnTouchListener {
    public final int which;
    public final Object target;

    public TouchDispatcher(Object target, int which) {
        this.which = which;
        this.target = target;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.which) {
            case 0:
                ApsInterstitialActivity activity = (ApsInterstitialActivity) this.target;
                WeakReference<InterstitialAdController> weakReference = ApsInterstitialActivity.f;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Any action code other than 0 returns false so the event is not consumed; action
                // 0 calls b() and consumes it.
                if (motionEvent.getAction() != 0) {
                    return false;
                }
                activity.b();
                return true;
            case 1:
                return AdTouchTarget.handleTouch((AdTouchTarget) this.target, view, motionEvent);
            case 2:
                return InMobiAdActivity.d((InMobiAdActivity) this.target, view, motionEvent);
            case 3:
                return com.inmobi.media.o3.a((com.inmobi.media.o3) this.target, view, motionEvent);
            default:
                // Any which other than 0 to 3 lands here, and target must then be a
                // GestureDetector.
                return VastElementView.c((GestureDetector) this.target, view, motionEvent);
        }
    }
}
