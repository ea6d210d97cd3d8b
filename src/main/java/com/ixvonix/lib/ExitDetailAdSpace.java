/*
 * Builds the "ad_space_exit_detail" controller with one interstitial adapter. It uses the
 * max_ad_id_interstitial unit when AdLoader.isEnabled("back") is true and the
 * admob_ad_id_exit_detail_1_ins unit otherwise. The limit passed is 7.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;

import java.util.List;

public final class ExitDetailAdSpace extends Lambda implements NoArgFunction {
    public static final ExitDetailAdSpace INSTANCE = new ExitDetailAdSpace();

    @Override
    public final Object invoke() {
        List list;
        if (AdLoader.isEnabled("back")) {
            String adId = AdLoader.getAdId("max_ad_id_interstitial");
            list = CoroutineBuilders.listOf(new MaxInterstitialAdapter(adId));
        } else {
            String adId = AdLoader.getAdId("admob_ad_id_exit_detail_1_ins");
            list = CoroutineBuilders.listOf(new AdmobInterstitialAdapter(adId));
        }
        FirebaseRemoteConfigManager remoteConfig = FirebaseRemoteConfigManager.defaultInstance;
        FirebaseRemoteConfigManager manager = FirebaseRemoteConfigManager.Companion.getInstance();
        boolean isSimpleApk = FeatureFlags2.isSimpleApk();
        long count;
        // The frequency is the remote param show_ad_every_n_times_exit_inter, except in simple APK
        // builds, which pass 0. For example, a remote value of 2 gives ShowFrequency(2) after the
        // int cast.
        if (!isSimpleApk) {
            count = manager.getParam("show_ad_every_n_times_exit_inter").value;
        } else {
            count = 0;
        }
        ShowFrequency frequency = new ShowFrequency((int) count);
        Integer limit = 7;
        return new AdController2("ad_space_exit_detail", list, frequency, limit);
    }

    public ExitDetailAdSpace() {
        super(0);
    }
}
