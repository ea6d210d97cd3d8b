/*
 * Builds the "ad_space_preview" interstitial controller. With AdLoader.isEnabled("preview") true
 * the list is one max_ad_id_interstitial adapter; with it false the list is three AdMob adapters
 * built from admob_ad_id_preview_1_ins, _2_ins and _3_ins, in that order. The frequency is the
 * shared default interval from remote config, read again on every invoke.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;

import java.util.List;

public final class PreviewAdSpace extends Lambda implements NoArgFunction {
    public static final PreviewAdSpace INSTANCE = new PreviewAdSpace();

    @Override
    public final Object invoke() {
        List list;
        if (AdLoader.isEnabled("preview")) {
            String adId = AdLoader.getAdId("max_ad_id_interstitial");
            list = CoroutineBuilders.listOf(new MaxInterstitialAdapter(adId));
        } else {
            AdmobInterstitialAdapter[] interstitials = new AdmobInterstitialAdapter[3];
            String adId = AdLoader.getAdId("admob_ad_id_preview_1_ins");
            interstitials[0] = new AdmobInterstitialAdapter(adId);
            int i = 1;
            String adId2 = AdLoader.getAdId("admob_ad_id_preview_2_ins");
            interstitials[i] = new AdmobInterstitialAdapter(adId2);
            int i2 = 2;
            String adId3 = AdLoader.getAdId("admob_ad_id_preview_3_ins");
            interstitials[i2] = new AdmobInterstitialAdapter(adId3);
            // All three slots are set above, so listOfArray receives no null entries.
            list = CoroutineBuilders.listOfArray(interstitials);
        }
        FirebaseRemoteConfigManager remoteConfig = FirebaseRemoteConfigManager.defaultInstance;
        long param2 = FirebaseRemoteConfigManager.Companion.getInstance().getDefaultAdInterval();
        // The long interval is narrowed here; a value of 2, for instance, becomes
        // ShowFrequency(2).
        int count = (int) param2;
        ShowFrequency frequency = new ShowFrequency(count);
        Integer limit = 7;
        return new AdController2("ad_space_preview", list, frequency, limit);
    }

    public PreviewAdSpace() {
        super(0);
    }
}
