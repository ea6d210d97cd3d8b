/*
 * Builds an interstitial controller with the same adapters and the same "ad_space_continue" name
 * as ContinueAdSpace; only how often it shows differs. It uses one max_ad_id_interstitial unit
 * when AdLoader.isEnabled("continue") is true, and otherwise three AdMob continue units in the
 * order 1, 2, 3. The frequency comes from the remote config param
 * show_ad_every_n_times_continue_inter unless FeatureFlags2.isSimpleApk() is true.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;

import java.util.List;

public final class ContinueInterAdSpace extends Lambda implements NoArgFunction {
    public static final ContinueInterAdSpace INSTANCE = new ContinueInterAdSpace();

    @Override
    public final Object invoke() {
        List list;
        if (AdLoader.isEnabled("continue")) {
            String adId = AdLoader.getAdId("max_ad_id_interstitial");
            list = CoroutineBuilders.listOf(new MaxInterstitialAdapter(adId));
        } else {
            AdmobInterstitialAdapter[] interstitials = new AdmobInterstitialAdapter[3];
            String adId = AdLoader.getAdId("admob_ad_id_continue_1_ins");
            interstitials[0] = new AdmobInterstitialAdapter(adId);
            int i = 1;
            String adId2 = AdLoader.getAdId("admob_ad_id_continue_2_ins");
            interstitials[i] = new AdmobInterstitialAdapter(adId2);
            int i2 = 2;
            String adId3 = AdLoader.getAdId("admob_ad_id_continue_3_ins");
            interstitials[i2] = new AdmobInterstitialAdapter(adId3);
            list = CoroutineBuilders.listOfArray(interstitials);
        }
        FirebaseRemoteConfigManager remoteConfig = FirebaseRemoteConfigManager.defaultInstance;
        FirebaseRemoteConfigManager manager = FirebaseRemoteConfigManager.Companion.getInstance();
        boolean isSimpleApk = FeatureFlags2.isSimpleApk();
        long count;
        // Simple APK builds skip the remote lookup and use 1. Otherwise a remote value of 3, for
        // example, gives ShowFrequency(3), and a long beyond the int range wraps in the cast
        // below.
        if (!isSimpleApk) {
            count = manager.getParam("show_ad_every_n_times_continue_inter").value;
        } else {
            count = 1;
        }
        ShowFrequency frequency = new ShowFrequency((int) count);
        Integer limit = 7;
        return new AdController2("ad_space_continue", list, frequency, limit);
    }

    public ContinueInterAdSpace() {
        super(0);
    }
}
