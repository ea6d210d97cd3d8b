/*
 * Builds the "ad_space_half_progress" interstitial controller. When
 * AdLoader.isEnabled("half_progress") is true the list is a single max_ad_id_interstitial adapter;
 * otherwise it is three AdMob adapters for admob_ad_id_half_progress_1_ins to _3_ins, in index
 * order. The frequency depends on the build: remote config normally, and a fixed 0 for simple APK
 * builds.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;

import java.util.List;

public final class HalfProgressAdSpace extends Lambda implements NoArgFunction {
    public static final HalfProgressAdSpace INSTANCE = new HalfProgressAdSpace();

    @Override
    public final Object invoke() {
        List list;
        if (AdLoader.isEnabled("half_progress")) {
            String adId = AdLoader.getAdId("max_ad_id_interstitial");
            list = CoroutineBuilders.listOf(new MaxInterstitialAdapter(adId));
        } else {
            AdmobInterstitialAdapter[] interstitials = new AdmobInterstitialAdapter[3];
            String adId = AdLoader.getAdId("admob_ad_id_half_progress_1_ins");
            interstitials[0] = new AdmobInterstitialAdapter(adId);
            int i = 1;
            String adId2 = AdLoader.getAdId("admob_ad_id_half_progress_2_ins");
            interstitials[i] = new AdmobInterstitialAdapter(adId2);
            int i2 = 2;
            String adId3 = AdLoader.getAdId("admob_ad_id_half_progress_3_ins");
            interstitials[i2] = new AdmobInterstitialAdapter(adId3);
            // Every array slot is assigned before the conversion, so the list holds no null.
            list = CoroutineBuilders.listOfArray(interstitials);
        }
        FirebaseRemoteConfigManager remoteConfig = FirebaseRemoteConfigManager.defaultInstance;
        FirebaseRemoteConfigManager manager = FirebaseRemoteConfigManager.Companion.getInstance();
        boolean isSimpleApk = FeatureFlags2.isSimpleApk();
        long count;
        // The param read is show_ad_every_n_times_halfprogress_exit_inter; a remote value of 5,
        // for example, yields ShowFrequency(5) after the int cast.
        if (!isSimpleApk) {
            count = manager.getParam("show_ad_every_n_times_halfprogress_exit_inter").value;
        } else {
            count = 0;
        }
        ShowFrequency frequency = new ShowFrequency((int) count);
        Integer limit = 7;
        return new AdController2("ad_space_half_progress", list, frequency, limit);
    }

    public HalfProgressAdSpace() {
        super(0);
    }
}
