/*
 * A Runnable that holds one deferred two-argument call, chosen by type, to run wherever the
 * Runnable is later executed. run() casts first and second to the classes that case expects and
 * makes the matching call; a mismatched pair throws ClassCastException only at that point. Types 0
 * to 28 each map to a specific call. Any other type reaches the default branch, which opens a
 * guide dialog over an activity. The second constructor fixes type 25.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.amazon.device.ads.DTBAdMRAIDController;
import com.applovin.impl.mediation.ads.MaxAdViewImpl;
import com.applovin.impl.mediation.b.b;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.chartboost.sdk.ads.Banner;
import com.chartboost.sdk.callbacks.BannerCallback;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.controllers.a$e;
import com.ironsource.environment.thread.IronSourceThreadManager;
import com.mobilefuse.sdk.MobileFuseOmniAd;
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import kotlin.jvm.internal.Intrinsics;

public final class MultiRunnable implements Runnable {
	public final int type;
	public final Object first;
	public final Object second;

	/**
	 * Nothing is checked here, so callers must pair type with objects of the classes its case
	 * casts to.
	 */
	public MultiRunnable(int type, Object first, Object second) {
		this.type = type;
		this.first = first;
		this.second = second;
	}

	@Override
	public final void run() {
		switch (this.type) {
			// Cases 0 to 10 and 17 to 28 each cast both objects and pass them to one static
			// method; the actual behaviour lives in that method.
			case 0:
				DTBAdMRAIDController.b((DTBAdMRAIDController) this.first, (String) this.second);
				return;
			case 1:
				com.applovin.exoplayer2.b.g.a.i((com.applovin.exoplayer2.b.g.a) this.first,
						(com.applovin.exoplayer2.c.e) this.second);
				return;
			case 2:
				com.applovin.exoplayer2.d.g.a.e((com.applovin.exoplayer2.d.g.a) this.first,
						(com.applovin.exoplayer2.d.g) this.second);
				return;
			case 3:
				com.applovin.impl.adview.activity.b.a.d((com.applovin.impl.adview.n) this.first, (Runnable) this.second);
				return;
			case 4:
				MaxAdViewImpl.l((MaxAdViewImpl) this.first, (b) this.second);
				return;
			case 5:
				com.applovin.impl.mediation.g.f((com.applovin.impl.mediation.g) this.first, (Activity) this.second);
				return;
			case 6:
				com.applovin.impl.sdk.ae.d((com.applovin.impl.sdk.ae) this.first, (String) this.second);
				return;
			case 7:
				com.applovin.impl.sdk.m.a((com.applovin.impl.sdk.m) this.first, (String) this.second);
				return;
			case 8:
				com.applovin.impl.sdk.n.c((com.applovin.impl.sdk.n) this.first, (String) this.second);
				return;
			case 9:
				com.applovin.impl.sdk.utils.m.B((AppLovinAdDisplayListener) this.first, (String) this.second);
				return;
			case 10:
				com.chartboost.sdk.impl.o1.a((BannerCallback) this.first, (Banner) this.second);
				return;
			case 11: {
				JobService jobService = (JobInfoSchedulerService) this.first;
				JobParameters jobParameters = (JobParameters) this.second;
				int unused = JobInfoSchedulerService.b;
				// Passing false as the reschedule flag tells JobScheduler that the job is done and
				// should not be retried.
				jobService.jobFinished(jobParameters, false);
				return;
			}
			case 12: {
				com.google.android.exoplayer2.drm.e.a dispatcher = (com.google.android.exoplayer2.drm.e.a) this.first;
				((com.google.android.exoplayer2.drm.e) this.second).A(dispatcher.a, dispatcher.b);
				return;
			}
			case 13: {
				px2 px2Var = (px2) this.first;
				px2.b bVar = (px2.b) this.second;
				int networkType;
				// d is read while holding the monitor of c. The listener runs after the lock is
				// released, so its callback never holds c.
				synchronized (px2Var.c) {
					networkType = px2Var.d;
				}
				bVar.onNetworkTypeChanged(networkType);
				return;
			}
			case 14: {
				f75.a dispatcher = (f75.a) this.first;
				String name = (String) this.second;
				f75 listener = dispatcher.b;
				int sdkInt = AndroidUtil.a;
				listener.b(name);
				return;
			}
			case 15: {
				Map.Entry entry = (Map.Entry) this.first;
				cz0 event = (cz0) this.second;
				((xz0) entry.getKey()).a(event);
				return;
			}
			case 16: {
				FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.first;
				TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.second;
				com.google.firebase.messaging.a unused = FirebaseMessaging.n;
				// getClass() acts as a null check: it throws NullPointerException if
				// firebaseMessaging is null.
				firebaseMessaging.getClass();
				try {
					// An exception from a() fails the task through setException, so it does not
					// propagate out of run().
					taskCompletionSource.setResult(firebaseMessaging.a());
				} catch (Exception e) {
					taskCompletionSource.setException(e);
				}
				return;
			}
			case 17:
				com.inmobi.ads.controllers.a.a((com.inmobi.ads.controllers.a) this.first, (com.inmobi.media.sb) this.second);
				return;
			case 18:
				a$e.a((com.inmobi.media.p7) this.first, (com.inmobi.ads.controllers.a) this.second);
				return;
			case 19:
				com.inmobi.ads.controllers.d.C((com.inmobi.ads.controllers.d) this.first, (AdMetaInfo) this.second);
				return;
			case 20:
				com.inmobi.ads.controllers.e.o((com.inmobi.ads.controllers.e) this.first, (AdMetaInfo) this.second);
				return;
			case 21:
				com.inmobi.ads.controllers.e.m((com.inmobi.ads.controllers.e) this.first, (String) this.second);
				return;
			case 22:
				com.inmobi.media.f2.a((com.inmobi.media.d2) this.first, (com.inmobi.media.c5) this.second);
				return;
			case 23:
				com.inmobi.media.i7.a((com.inmobi.media.i7) this.first, (com.inmobi.media.yc) this.second);
				return;
			case 24:
				com.inmobi.media.m6.a((com.inmobi.media.m6) this.first, (Context) this.second);
				return;
			case 25:
				// This is the only case that passes second before first, matching the (String,
				// Map) order of the second constructor.
				com.inmobi.media.ob.b((String) this.second, (Map) this.first);
				return;
			case 26:
				com.inmobi.media.t1.a((com.inmobi.media.t1) this.first, (com.inmobi.media.u1) this.second);
				return;
			case 27:
				IronSourceThreadManager.b((Runnable) this.first, (CountDownLatch) this.second);
				return;
			case 28:
				MobileFuseOmniAd.h((MobileFuseOmniAd) this.first, (MobileFuseOmniAd.Position) this.second);
				return;
			default: {
				View view = (View) this.first;
				TaskFinishedWithRecommendListActivity taskFinishedWithRecommendListActivity = (TaskFinishedWithRecommendListActivity) this.second;
				List<AdLocation> list = TaskFinishedWithRecommendListActivity.UNLOCK_AD_LOCATIONS;
				// These Kotlin null checks throw NullPointerException naming $it or this$0 if
				// either object is null.
				Intrinsics.checkNotNullParameter(view, "$it");
				Intrinsics.checkNotNullParameter(taskFinishedWithRecommendListActivity, "this$0");
				int[] iArr = new int[2];
				// getLocationInWindow fills iArr with the view's x and y in window coordinates.
				// Only y is kept: a view at (40, 820) gives iconY 820f.
				view.getLocationInWindow(iArr);
				int unused = nh1.p;
				float iconY = iArr[1];
				// The check listener comes from the activity's Kotlin Lazy, which creates the
				// value on first access.
				o13 onClickCheckListener = (o13) taskFinishedWithRecommendListActivity.greetGuideDialogLazy.getValue();
				Intrinsics.checkNotNullParameter(onClickCheckListener, "onClickCheckListener");
				nh1 nh1Var = new nh1(false, onClickCheckListener);
				Bundle bundle = new Bundle();
				// The y position reaches the dialog fragment through its arguments Bundle under
				// share_icon_index_y, so the dialog can still read it after the fragment is
				// recreated.
				bundle.putFloat("share_icon_index_y", iconY);
				nh1Var.setArguments(bundle);
				FragmentManager supportFragmentManager = taskFinishedWithRecommendListActivity.getSupportFragmentManager();
				Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
				// FragmentManager records the dialog under the tag greet_guide.
				nh1Var.show(supportFragmentManager, "greet_guide");
				return;
			}
		}
	}

	/**
	 * Always builds type 25. The parameters come as (second, first), so callers pass the String
	 * before the Map.
	 */
	public MultiRunnable(String second, Map first) {
		this.type = 25;
		this.second = second;
		this.first = first;
	}
}
