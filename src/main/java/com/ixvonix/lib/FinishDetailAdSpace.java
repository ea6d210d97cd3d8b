/*
 * Builds the "ad_space_finish_detail" controller with one interstitial adapter, chosen by
 * AdLoader.isEnabled("finish"): max_ad_id_interstitial when true and
 * admob_ad_id_finish_detail_1_ins when false. The limit is the constant 7.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;

import java.util.List;

public final class FinishDetailAdSpace extends Lambda implements NoArgFunction {
    public static final FinishDetailAdSpace INSTANCE = new FinishDetailAdSpace();

    @Override
    public final Object invoke() {
        List list;
        if (AdLoader.isEnabled("finish")) {
            String adId = AdLoader.getAdId("max_ad_id_interstitial");
            list = CoroutineBuilders.listOf(new MaxInterstitialAdapter(adId));
        } else {
            String adId = AdLoader.getAdId("admob_ad_id_finish_detail_1_ins");
            list = CoroutineBuilders.listOf(new AdmobInterstitialAdapter(adId));
        }
        FirebaseRemoteConfigManager remoteConfig = FirebaseRemoteConfigManager.defaultInstance;
        FirebaseRemoteConfigManager manager = FirebaseRemoteConfigManager.Companion.getInstance();
        boolean isSimpleApk = FeatureFlags2.isSimpleApk();
        long count;
        // Non-simple builds read show_ad_every_n_times_finish_inter from remote config, while
        // FeatureFlags2.isSimpleApk() true forces 0. The long is narrowed to int, so only its low
        // 32 bits reach ShowFrequency.
        if (!isSimpleApk) {
            count = manager.getParam("show_ad_every_n_times_finish_inter").value;
        } else {
            count = 0;
        }
        ShowFrequency frequency = new ShowFrequency((int) count);
        Integer limit = 7;
        return new AdController2("ad_space_finish_detail", list, frequency, limit);
    }

    public FinishDetailAdSpace() {
        super(0);
    }
}
