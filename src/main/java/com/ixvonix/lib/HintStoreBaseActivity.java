/*
 * Sets up billing observation and analytics in onCreate, then lets subclasses build their views in
 * setupViews and react to rewards in onHintsGranted. Free hints come from two ad routes:
 * showHintAd uses AdLoader with adLocations and polls with rewardTimer, while showHintRewardVideo
 * uses AdController4's "hint" rewarded video and polls with hintTimer. Both grant
 * HintsManager.defaultHints through hintRewardViewModel, and when the intent carried
 * immediate_result true they finish with a make_reward result. Paid items go through
 * handleSkuPurchased to the billing view model. The resumed flag, set in onResume and cleared in
 * onPause, stops either poll once the screen is no longer in front.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.coloring.book.paint.by.number.sing2.R;
import com.norsalix.art.activity.ChristmasPromotionActivity;
import com.norsalix.art.activity.ChristmasPromotionStoreActivity;
import com.norsalix.art.activity.DialogStylePromotionStoreActivity;
import com.norsalix.art.activity.EventStoreActivity;
import com.norsalix.art.activity.HalloweenPromotionActivity;
import com.norsalix.art.activity.HalloweenPromotionStoreActivity;
import com.norsalix.art.activity.HintsStoreActivity;
import com.norsalix.art.activity.Merchandise;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;
import com.norsalix.art.view.EventStorePropsView;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class HintStoreBaseActivity extends SplashAdBaseActivity {
    /**
     * Evaluated once when the class loads; createStoreIntent consults it only after the Halloween,
     * FeatureFlags2 and halloweenStore branches have all been passed over.
     */
    public final static boolean CHRISTMAS_PROMOTION = !FeatureFlags2.isOfflineCache();
    /**
     * Shared by showHintAd, its timer and HintRewardListener for every AdLoader check, load and
     * show of the hint ad.
     */
    public final static List<AdType> adLocations = AdType.listOf("ad_location_hint");

    /**
     * Read from remote config when the class loads; createStoreIntent checks it before any other
     * flag.
     */
    public static boolean halloweenPromotion = FirebaseRemoteConfigManager.getInstance().isHalloweenPromotionEnabled();

    public boolean hasSubscriptions;
    public boolean hasProducts;
    /**
     * Set right after a purchase is launched and cleared on every onResume.
     */
    public boolean purchasePending;
    /**
     * A new timer is created by each showHintAd call that finds no ad ready; onDestroy cancels the
     * latest one.
     */
    public CountDownTimer rewardTimer;
    public boolean resumed;

    /**
     * Assigned in onCreate; both reward callbacks grant hints through it.
     */
    public HintRewardViewModel hintRewardViewModel;

    /**
     * Set in onRewarded and read, then cleared, by the close callback, so closing the ad only
     * returns a result when a reward came first.
     */
    public boolean rewardRequested;

    /** The reward callback of the hint video showHintRewardVideo asked for; the hint timer shows it once loaded. */
    public AdManager.AdCallback hintRewardCallback;

    /**
     * Reads the SKU lists from PurchaseAcknowledger at construction, before onCreate. An empty
     * list makes the matching flag false, and hasAnySku is true when either list has items.
     */
    public HintStoreBaseActivity() {
        super();
        PurchaseAcknowledger acknowledger = PurchaseAcknowledger.instance;

        hasSubscriptions = !acknowledger.getSubscriptionSkus().isEmpty();
        hasProducts = !acknowledger.getInAppSkus().isEmpty();
    }

    /**
     * Created empty in onCreate and cleared and set to null in both finish and onDestroy, so any
     * reader after finish must handle null.
     */
    public HashMap<String, ProductDetails> skuDetails;

    @Override
    public void finish() {
        super.finish();
        if (skuDetails != null) {
            skuDetails.clear();
        }
        skuDetails = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        resumed = true;
        // go full screen
        int uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_FULLSCREEN |
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        // ORs the full-screen flags into the current ones instead of replacing them, so flags
        // already set on the decor view stay in effect.
        int currentFlags = getWindow().getDecorView().getSystemUiVisibility();
        currentFlags |= uiFlags;
        getWindow().getDecorView().setSystemUiVisibility(currentFlags);
        // Any pending purchase is forgotten on every resume, including the return from the billing
        // screen.
        purchasePending = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // LARGE and XLARGE size buckets count as large. Small and normal screens are locked to
        // portrait, except on API 26 and 27 (O and O_MR1), where no orientation is requested.
        boolean largeScreen  = (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        if (!largeScreen && Build.VERSION.SDK_INT != Build.VERSION_CODES.O && Build.VERSION.SDK_INT != Build.VERSION_CODES.O_MR1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // When getFromSource returns null the event is reported with a null bundle; otherwise it
        // carries a "from" parameter. A prefix "store" gives the event name "store_onCreate".
        Bundle startBundle = null;
        String fromName = getFromSource();
        if (fromName != null) {
            startBundle = BundleFactory.createBundle("from", fromName);
        }
        final String eventPrefix = getEventPrefix();
        Analytics.Tracker.reportEvent(startBundle, eventPrefix + "_onCreate");

        Application application = getApplication();
        // ViewModelProvider keeps one HintRewardViewModel per activity across configuration
        // changes; the factory gets the application and 1.
        hintRewardViewModel = new ViewModelProvider(this, new ViewModelFactory(application, 1)).get(HintRewardViewModel.class);
        skuDetails = new HashMap<>();
        // Each billing LiveData below is observed with this activity as lifecycle owner, so
        // updates arrive only while it is started and observation ends at destroy.
        mBillingViewModel = new ViewModelProvider(this).get(BillingViewModel.class);
        LiveData purchaseLive = mBillingViewModel.purchaseLive;
        MapCallback lambda = new MapCallback(this);
        purchaseLive.observe(this, new EventObserver(2, lambda));
        LiveData skusLive = mBillingViewModel.skusLive;
        ProductsLambda lambda2 = new ProductsLambda(this);
        skusLive.observe(this, new EventObserver(3, lambda2));

        LiveData subscriptionLive = mBillingViewModel.subscriptionLive;
        SubscriptionStateLambda lambda3 = new SubscriptionStateLambda(this);
        subscriptionLive.observe(this, new EventObserver(3, lambda3));
        LiveData errorLive = mBillingViewModel.errorLive;
        ErrorLambda lambda4 = new ErrorLambda(this);
        errorLive.observe(this, new EventObserver(4, lambda4));
        LiveData pendingEvent = mBillingViewModel.states.pendingEvent;
        PendingLambda lambda5 = new PendingLambda(this);
        pendingEvent.observe(this, new EventObserver(2, lambda5));

        // Runs last, after the view models and skuDetails exist, so subclasses can use them while
        // building views.
        setupViews();
    }

    public abstract void setupViews();

    /**
     * May return null, in which case the create event carries no from parameter.
     */
    public abstract String getFromSource();

    /**
     * Prefix for the "_onCreate" and "_onClick" analytics event names.
     */
    public abstract String getEventPrefix();

    public abstract HintResultCallback getResultCallback();

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (skuDetails != null) {
            skuDetails.clear();
        }
        skuDetails = null;
        if (rewardTimer != null) {
            rewardTimer.cancel();
        }
        // hintTimer is built with the instance, so it can always be cancelled here, while
        // rewardTimer exists only once showHintAd has had to wait.
        hintTimer.cancel();
        hideProgress();
    }

    public final boolean hasAnySku() {
        return hasProducts || hasSubscriptions;
    }

    /**
     * Does nothing here; it is called whenever a poll stops, an ad closes or the activity is
     * destroyed.
     */
    public void hideProgress() {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        DetectTouchUtils.activityOnTouch("bolts", ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * startActivitySafely lets ActivityNotFoundException pass through, so a device with no browser
     * ends up in this catch and sees a toast.
     */
    public final void openUrl(final String url) {
        try {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
            browserIntent.setData(Uri.parse(url));
            startActivitySafely(HintStoreBaseActivity.this, browserIntent);
        } catch (ActivityNotFoundException e) {
            ToastHelper.instance.makeText(this, R.string.toast_message_no_browser, 0).show();
        }
    }

    /**
     * A null intent is ignored. Any other intent goes through the ad-click check and is then
     * started, and start errors reach the caller.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        context.startActivity(intent);
    }

    /**
     * Users who already have unlimited hints only get a toast. Otherwise the callback is stored in
     * hintRewardCallback first, because hintTimer later shows the video with whatever that field
     * holds.
     */
    public final void showHintRewardVideo(MerchandiseReward tag) {
        if (mBillingViewModel.hasUnlimitedHints()) {
            ToastHelper.instance.makeText(this, R.string.toast_message_already_unlimited_hints, 0).show();
            return;
        }
        hintRewardCallback = new AdManager.AdCallback(){

            @Override
            public void onShown() {
                Analytics.Tracker.reportSimpleEvent("RewardVideo_HintStore_show");
                Analytics.Tracker.reportRewardShow("hint");
            }

            @Override
            public void onRewarded(int amount, String type) {
                // Set before granting so that onClosed, which fires later, knows a reward
                // happened.
                rewardRequested = true;
                // Every reward grants HintsManager.defaultHints, regardless of the amount and type
                // the ad passes in.
                int hints = HintsManager.defaultHints;
                hintRewardViewModel.grantHints(hints);
                onHintsGranted(hints);
            }

            @Override
            public void onClosed() {
                hideProgress();
                if (rewardRequested) {
                    rewardRequested = false;
                    // Only a store opened with immediate_result true returns RESULT_OK with
                    // make_reward and the merchandise and then closes; otherwise the user stays in
                    // the store.
                    if (getIntent().getBooleanExtra("immediate_result", false)) {
                        Intent intent = new Intent();
                        intent.putExtra("make_reward", true);
                        intent.putExtra("merchandise_info", tag.merchandise);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                }
            }
        };
        // A loaded video is shown at once. Otherwise a load is requested and hintTimer polls for
        // it for up to 7 s.
        if (AdController4.isRewardedReady("hint")) {
            AdController4.showRewardedAd("hint", hintRewardCallback);
        } else {
            AdController4.loadRewardedAd(this, "hint");
            hintTimer.start();
        }
        // Runs right after the ad is requested, not after the reward; it does nothing here.
        onAfterReward();
    }

    public abstract void onHintsGranted(int hints);

    public void onAfterReward() {

    }

    /**
     * Uses the same unlimited-hints guard as showHintRewardVideo, but goes through AdLoader with
     * adLocations. The callback also reports request, show, finish and close events tagged admob.
     */
    public final void showHintAd(MerchandiseReward tag) {
        if (mBillingViewModel.hasUnlimitedHints()) {
            ToastHelper.instance.makeText(this, R.string.toast_message_already_unlimited_hints, 0).show();
            return;
        }
        AdManager.AdCallback2 callback = new AdManager.AdCallback2(){

            @Override
            public void onAdLoaded(Object ad) {
                AdHintTracker.track("ad_hint");
                Analytics.Tracker.reportSimpleEvent("RewardVideo_HintStore_show");
                Bundle bd = new Bundle();
                bd.putString("result", "success");
                bd.putString("adType", "admob");
                Analytics.Tracker.reportEvent(bd, "RV_Hint_Request");
            }

            @Override
            public void onRewarded(int amount, String type) {
                rewardRequested = true;
                int hints = HintsManager.defaultHints;
                hintRewardViewModel.grantHints(hints);
                onHintsGranted(hints);
                Analytics.Tracker.reportEvent(BundleFactory.createBundle("adType", "admob"), "RV_Hint_Finish");
            }

            @Override
            public void onAdShown() {
                Analytics.Tracker.reportEvent(BundleFactory.createBundle("adType", "admob"), "RV_Hint_Show");
            }

            @Override
            public void onAdFailed(String msg) {
                Analytics.Tracker.reportEvent(BundleHelper.createBundle("result", "fail", "adType", "admob"), "RV_Hint_Request");
            }

            @Override
            public void onAdClosed() {
                hideProgress();
                if (rewardRequested) {
                    rewardRequested = false;
                    if (getIntent().getBooleanExtra("immediate_result", false)) {
                        Intent intent = new Intent();
                        intent.putExtra("make_reward", true);
                        intent.putExtra("merchandise_info", tag.merchandise);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                    Analytics.Tracker.reportEvent(BundleFactory.createBundle("adType", "admob"), "RV_Hint_Close_Rewarded");
                } else {
                    Analytics.Tracker.reportEvent(BundleFactory.createBundle("adType", "admob"), "RV_Hint_Close_No_Rewarded");
                }
            }
        };
        // If the ad is ready it is shown now and the show is counted at once. If not, a load is
        // requested and a new rewardTimer checks roughly every 700 ms until 7 s have passed,
        // showing the ad on the first tick that finds it ready.
        if (AdLoader.canShowAd(this, adLocations)) {
            AdLoader.showAd(this, adLocations, callback);
            AdHintTracker.track("ad_hint");
            Analytics.Tracker.reportSimpleEvent("RewardVideo_HintStore_show");
            Analytics.Tracker.reportRewardShow("hint");
        } else {
            AdLoader.loadAd(this, "hint", adLocations, true);
            HintStoreBaseActivity activity = this;
            rewardTimer = new CountDownTimer(7000L, 700L){

                @Override
                public void onTick(long millisUntilFinished) {
                    // Once the screen has left the foreground, polling stops, so the ad is not
                    // shown after the user has gone elsewhere.
                    if (!resumed) {
                        hideProgress();
                        cancel();
                        return;
                    }
                    if (AdLoader.canShowAd(activity, adLocations)) {
                        AdLoader.showAd(activity, adLocations, callback);
                        AdHintTracker.track("ad_hint");
                        Analytics.Tracker.reportSimpleEvent("RewardVideo_HintStore_show");
                        Analytics.Tracker.reportRewardShow("hint");
                        hideProgress();
                        this.cancel();
                    }
                }

                @Override
                public void onFinish() {
                    // Final check at 7 s: show the ad if ready, otherwise show a toast and log an
                    // error event. Progress is hidden and the timer cancelled either way.
                    if (!resumed) {
                        hideProgress();
                        cancel();
                        return;
                    }
                    if (AdLoader.canShowAd(activity, adLocations)) {
                        AdLoader.showAd(activity, adLocations, callback);
                        AdHintTracker.track("ad_hint");
                        Analytics.Tracker.reportSimpleEvent("RewardVideo_HintStore_show");
                        Analytics.Tracker.reportRewardShow("hint");
                    } else {
                        ToastHelper.instance.makeText(activity, R.string.toast_message_reward_fail, 0).show();
                        Analytics.Tracker.reportEvent(BundleFactory.createBundle("type", "Ad is not ready"), "ErrorMessage_onCreate");
                    }
                    hideProgress();
                    cancel();
                }
            }.start();
        }
        onAfterReward();
    }

    /**
     * This timer uses the same 700 ms / 7 s schedule as rewardTimer: it shows the hint video with
     * hintRewardCallback once it is loaded, or reports the failure at the end.
     */
    public final CountDownTimer hintTimer = new CountDownTimer(7000L, 700L) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Same resumed guard as rewardTimer. A tick that finds the video loaded shows it and
            // stops polling.
            if (!resumed) {
                hideProgress();
                cancel();
                return;
            }
            if (AdController4.isRewardedReady("hint")) {
                AdController4.showRewardedAd("hint", hintRewardCallback);
                hideProgress();
                cancel();
            }
        }

        @Override
        public void onFinish() {
            if (!resumed) {
                hideProgress();
                cancel();
                return;
            }
            if (AdController4.isRewardedReady("hint")) {
                AdController4.showRewardedAd("hint", hintRewardCallback);
            } else {
                ToastHelper.instance.makeText(HintStoreBaseActivity.this, R.string.toast_message_reward_fail, 0).show();
                Analytics.Tracker.reportEvent(BundleFactory.createBundle("type", "Ad is not ready"), "ErrorMessage_onCreate");
            }
            hideProgress();
            cancel();
        }
    };

    /**
     * Returns without launching when either skuId or type is empty. A subscription SKU is refused
     * with a toast while a subscription is active, and an unlimited-hints SKU is refused while
     * unlimited hints are owned; any other SKU launches directly. isProcessing is passed to the
     * billing view model unchanged, and purchasePending is set only after the launch call returns.
     */
    public final void handleSkuPurchased(PurchaseRequest purchase, final Function1<? super Boolean, Unit> isProcessing) {
        AppLogger.log("fk1", "notifySkuPurchased, purchase: " + purchase);
        // Stays false unless skuId is non-empty, so type is checked only when a skuId is present.
        boolean hasSkuAndType = false;
        if (!TextUtils.isEmpty(purchase.skuId)) {
            hasSkuAndType = !TextUtils.isEmpty(purchase.type);
        }
        if (!hasSkuAndType) {
            return;
        }
        String skuId = purchase.skuId;
        String skuType = purchase.type;

        PurchaseAcknowledger acknowledger = PurchaseAcknowledger.instance;

        if (acknowledger.getSubscriptionSkus().contains(skuId)) {
            if (mBillingViewModel.hasSubscription()) {
                ToastHelper.instance.makeText(this, R.string.toast_message_already_subscribe, 0).show();
                return;
            }
        } else if (acknowledger.isUnlimitedHintsSku(skuId)){
            if (mBillingViewModel.hasUnlimitedHints()) {
                ToastHelper.instance.makeText(this, R.string.toast_message_already_unlimited_hints, 0).show();
                return;
            }
        }
        mBillingViewModel.launchPurchase(this, skuId, skuType, isProcessing);
        purchasePending = true;
    }

    public final void logCancelClick() {
        // Reports the event prefix plus "_onClick" with btn_text "cancel".
        Analytics.Tracker.reportEvent(BundleFactory.createBundle("btn_text", "cancel"), getEventPrefix() + "_onClick");
    }

    /**
     * Null views, and EventStorePropsView items already purchased, are left unbound. An empty sku
     * builds a free-hint Merchandise with fixed arguments, while any other sku is looked up, and a
     * failed lookup leaves the view without a tag or listener. Purchasable items get a
     * PurchaseRequest tag and others a MerchandiseReward tag, the type showHintAd and
     * showHintRewardVideo take.
     */
    public final void bindMerchandiseView(View view, final String sku, String type, final Function1<? super Boolean, Unit> isProcessing) {
        boolean empty = view == null;
        if (empty) {
            return;
        }
        boolean centerCrop = view instanceof EventStorePropsView;
        if (centerCrop && ((EventStorePropsView)view).isPurchased()) {
            return;
        }
        Merchandise merchandise = null;
        empty = TextUtils.isEmpty(sku);
        if (empty) {
            // free hints reward
            merchandise = new Merchandise(1, 1, false);
        } else {
            merchandise = MerchandiseLookup.find(sku);
        }
        if (merchandise != null) {
            if (merchandise.purchasable) {
                view.setTag(new PurchaseRequest(sku, type, merchandise));
            } else {
                view.setTag(new MerchandiseReward(merchandise));
            }
            view.setOnClickListener(new MerchandiseClickListener(this, sku, isProcessing, merchandise));
        }
    }

    public static final class StoreUtils {

        /**
         * Formats in the device locale's currency style but with the given ISO 4217 code, so "EUR"
         * and 4.99 in a US locale give "€4.99". A null or unknown code, a null price or any other
         * exception is printed and yields an empty string.
         */
        public static String formatPrice(String code, Float price) {
            String result = "";
            try {
                NumberFormat format = NumberFormat.getCurrencyInstance(Locale.getDefault());
                format.setCurrency(Currency.getInstance(code));
                result = format.format(price);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return result;
        }

        /**
         * Picks the original yearly subscription price string for one of 14 listed currency codes.
         * A null or unlisted code falls back to the USD string.
         */
        public static String getOriginalPriceText(HintStoreBaseActivity context, String type) {
            String result = null;
            if (type != null) {
                switch (type) {
                    case "USD":
                        result = context.getString(R.string.promotion_store_year_subscription_original_price_USD);
                        break;
                    case "AED":
                        result = context.getString(R.string.promotion_store_year_subscription_original_price_AED);
                        break;
                    case "AUD":
                        result = context.getString(R.string.promotion_store_year_subscription_original_price_AUD);
                        break;
                    case "BRL":
                        result = context.getString(R.string.promotion_store_year_subscription_original_price_BRL);
                        break;
                    case "CAD":
                        result = context.getString(R.string.promotion_store_year_subscription_original_price_CAD);
                        break;
                    case "CHF":
                        result = context.getString(R.string.promotion_store_year_subscription_original_price_CHF);
                        break;
                    case "EUR":
                        result = context.getString(R.string.promotion_store_year_subscription_original_price_EUR);
                        break;
                    case "GBP":
                        result = context.getString(R.string.promotion_store_year_subscription_original_price_GBP);
                        break;
                    case "INR":
                        result = context.getString(R.string.promotion_store_year_subscription_original_price_INR);
                        break;
                    case "JPY":
                        result = context.getString(R.string.promotion_store_year_subscription_original_price_JPY);
                        break;
                    case "KRW":
                        result = context.getString(R.string.promotion_store_year_subscription_original_price_KRW);
                        break;
                    case "RUB":
                        result = context.getString(R.string.promotion_store_year_subscription_original_price_RUB);
                        break;
                    case "SAR":
                        result = context.getString(R.string.promotion_store_year_subscription_original_price_SAR);
                        break;
                    case "SEK":
                        result = context.getString(R.string.promotion_store_year_subscription_original_price_SEK);
                        break;
                }
            }
            if (result == null) {
                result = context.getString(R.string.promotion_store_year_subscription_original_price_USD);
            }
            return result;
        }

        /**
         * Picks the store screen by the first condition that holds, in this order:
         * halloweenPromotion, any of the three FeatureFlags2 layout checks, banner ads,
         * halloweenStore, CHRISTMAS_PROMOTION, and finally the plain hints store. For example,
         * with halloweenPromotion, the FeatureFlags2 checks and banner ads all off, halloweenStore
         * on and prefGrantUnlimitedHints set, HalloweenPromotionActivity is chosen. Only the last
         * two branches put immediate_result on the intent.
         */
        public static Intent createStoreIntent(Context context, boolean immediateResult) {
            Intent startStoreIntent;
            if (halloweenPromotion) {
                if (!FeatureFlags.isEventStore) {
                    startStoreIntent = new Intent(context, HalloweenPromotionStoreActivity.class);
                } else {
                    startStoreIntent = new Intent(context, EventStoreActivity.class);
                }
            } else if (FeatureFlags2.isLegacyLayout() || FeatureFlags2.isProxyRouting() || FeatureFlags2.isSplashPreload()) {
                startStoreIntent = new Intent(context, DialogStylePromotionStoreActivity.class);
            } else if (FeatureFlags2.isBannerAds()) {
                startStoreIntent = new Intent(context, ChristmasPromotionStoreActivity.class);
            } else if (FeatureFlags.halloweenStore) {
                // The misc_prefs flag prefGrantUnlimitedHints, false by default, switches from the
                // promotion store to the promotion screen.
                SharedPreferences sp = context.getApplicationContext().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
                boolean grantUnlimitedHints = sp.getBoolean("prefGrantUnlimitedHints", false);
                if (grantUnlimitedHints) {
                    startStoreIntent = new Intent(context, HalloweenPromotionActivity.class);
                } else {
                    startStoreIntent = new Intent(context, HalloweenPromotionStoreActivity.class);
                }
            } else if (CHRISTMAS_PROMOTION) {
                SharedPreferences sp = context.getApplicationContext().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
                boolean grantUnlimitedHints = sp.getBoolean("prefGrantUnlimitedHints", false);
                if (grantUnlimitedHints) {
                    startStoreIntent = new Intent(context, ChristmasPromotionActivity.class);
                } else {
                    startStoreIntent = new Intent(context, ChristmasPromotionStoreActivity.class);
                }
                startStoreIntent.putExtra("immediate_result", immediateResult);
            } else {
                startStoreIntent = new Intent(context, HintsStoreActivity.class);
                startStoreIntent.putExtra("immediate_result", immediateResult);
            }
            return startStoreIntent;

        }
    }

    public abstract static class HintResultCallback {
        public abstract void onSkusLoaded(HashMap<String, ProductDetails> map);
    }
}
