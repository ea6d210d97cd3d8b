/*
 * Base for activities that share billing, ticket and ad behaviour. onCreate obtains a billing view
 * model and a ticket view model. onStart uses them to turn ads off and grant unlimited tickets for
 * users with a subscription or purchase. It then routes to a full-screen ad or the splash screen
 * when showAdOnResume is set and more than five seconds have passed since the last onStop. The
 * static fields are shared by every subclass, so any activity can arm or suppress that routing for
 * whichever activity starts next.
 */
package com.norsalix.art.activity;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.lifecycle.ViewModelProvider;

import com.applovin.sdk.AppLovinSdk;
import com.ixvonix.lib.ActivityUtils;
import com.ixvonix.lib.AdController;
import com.ixvonix.lib.AdManager;
import com.ixvonix.lib.AdTicketViewModelFactory;
import com.ixvonix.lib.AdTracker;
import com.ixvonix.lib.AppFlags;
import com.ixvonix.lib.BillingViewModel;
import kotlin.LazyKt;
import kotlin.Lazy;
import com.ixvonix.lib.LifecycleAd;
import com.ixvonix.lib.NetworkUtils;
import com.ixvonix.lib.TicketViewModel;
import com.norsalix.art.PaintingApplication;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;
import com.safedk.android.utils.Logger;

public abstract class BaseActivity extends HideNavigationBarActivity {
    /**
     * These statics are shared by every activity subclass and persist across instances. appLazy
     * is the running application.
     */
    public static final Lazy appLazy = LazyKt.lazy(PaintingApplication::getInstance);
    /**
     * Set outside this class to request the ad route; every onStart resets it to false after
     * checking.
     */
    public static boolean showAdOnResume = false;
    /**
     * Suppresses exactly one ad route, and is consumed by the next onStart that passes the other
     * checks.
     */
    public static boolean skipNextAdCheck = false;
    /**
     * Wall-clock milliseconds of the latest onStop in any subclass; it starts at 0, so the first
     * check always passes the time test.
     */
    public static long lastStopTime = 0;

    public BillingViewModel billingViewModel;
    public TicketViewModel adTicketViewModel;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a down event of the pointer with id 0 reports activity, so moves and the other
        // pointers do not.
        if (ev != null && ev.getActionMasked() == MotionEvent.ACTION_DOWN && ev.getPointerId(0) == 0) {
            AdTracker.onActivityActive(this);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // BillingViewModel
        ViewModelProvider provider = new ViewModelProvider(this);
        billingViewModel = provider.get(BillingViewModel.class);

        // AdTicketViewModel
        Application application = getApplication();
        // The ticket view model needs the Application, so it comes from a custom factory instead
        // of the default provider.
        ViewModelProvider.Factory factory = new AdTicketViewModelFactory(application);
        ViewModelProvider provider2 = new ViewModelProvider(this, factory);
        adTicketViewModel = provider2.get(TicketViewModel.class);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Ad disable logic block
        AdController adController = AdController.instance;
        boolean adEnabled = AppFlags.enabled;

        boolean hasSubscription = billingViewModel.hasSubscription();
        boolean hasPurchase = billingViewModel.hasPurchase();

        // Reads the billing view model set in onCreate, so onCreate must have run first.
        if (adEnabled && (hasSubscription || hasPurchase)) {
            // In developer full-free mode ads stay enabled, but the unlimited ticket is still
            // granted.
            if (!DeveloperActivity.isDevFullFreeModeEnabled) {
                adController.setAdsEnabled(false);
            }
            adTicketViewModel.setUnlimitedTicket(true);
        }

        // Example: stopped at 10000 ms and started again at 14000 ms is 4000 ms, not more than
        // 5000, so no routing happens.
        if (showAdOnResume && NetworkUtils.isConnected(this, true) && System.currentTimeMillis() - lastStopTime > 5000) {
            if (skipNextAdCheck) {
                skipNextAdCheck = false;
            } else {
                // Only the value max_ins_ad lets a ready lifecycle ad open the full-screen ad
                // screen directly; any other value goes through canShowFullScreenAd.
                String backgroundShowFullScreenType = FirebaseRemoteConfigManager.getInstance().getSurpassAdId();

                boolean isLifecycleAdAvailable = false;
                if (backgroundShowFullScreenType.equals("max_ins_ad")) {
                    LifecycleAd insertAd = AdManager.lifecycleAd;
                    if (insertAd != null) {
                        isLifecycleAdAvailable = insertAd.isReady();
                    }
                }

                if (isLifecycleAdAvailable) {
                    startActivitySafely(this, new Intent(this, ShowFullScreenAdActivity.class).putExtra("key_end_and_finish", true));
                } else {
                    if (ActivityUtils.canShowFullScreenAd(this, NetworkUtils.getNetworkType())) {
                        startActivitySafely(this, new Intent(this, ShowFullScreenAdActivity.class).putExtra("key_end_and_finish", true));
                    } else {
                        // When no full-screen ad can be shown the splash screen is opened instead;
                        // every route sets key_end_and_finish to true.
                        startActivitySafely(this, new Intent(this, SplashActivity.class).putExtra("key_end_and_finish", true));
                    }
                }
            }
        }
        showAdOnResume = false;

        // AppLovin SetUp
        AppLovinSdk.getInstance(getApplicationContext());

        // AdTracker
        AdTracker.onActivityActive(this);
    }

    @Override
    public void onStop() {
        // Read by the five-second check in the next onStart of any subclass.
        lastStopTime = System.currentTimeMillis();
        super.onStop();
    }

    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // A null intent is ignored instead of being passed to startActivity; the log line runs
        // either way.
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
