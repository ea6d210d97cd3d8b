/*
 * Builds the "ad_space_finish_section" interstitial controller.
 * AdLoader.isEnabled("finish_section") true gives one max_ad_id_interstitial adapter; false gives
 * three AdMob adapters for the finish_section_1, _2 and _3 keys, in that order. Spaces that read a
 * per-space param do so separately, but this frequency is the shared getDefaultAdInterval value
 * from remote config, with no simple-APK branch.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;

import java.util.List;

public final class FinishSectionAdSpace extends Lambda implements NoArgFunction {
    public static final FinishSectionAdSpace INSTANCE = new FinishSectionAdSpace();

    @Override
    public final Object invoke() {
        List list;
        if (AdLoader.isEnabled("finish_section")) {
            String adId = AdLoader.getAdId("max_ad_id_interstitial");
            list = CoroutineBuilders.listOf(new MaxInterstitialAdapter(adId));
        } else {
            AdmobInterstitialAdapter[] interstitials = new AdmobInterstitialAdapter[3];
            String adId = AdLoader.getAdId("admob_ad_id_finish_section_1_ins");
            interstitials[0] = new AdmobInterstitialAdapter(adId);
            int i = 1;
            String adId2 = AdLoader.getAdId("admob_ad_id_finish_section_2_ins");
            interstitials[i] = new AdmobInterstitialAdapter(adId2);
            int i2 = 2;
            String adId3 = AdLoader.getAdId("admob_ad_id_finish_section_3_ins");
            interstitials[i2] = new AdmobInterstitialAdapter(adId3);
            list = CoroutineBuilders.listOfArray(interstitials);
        }
        FirebaseRemoteConfigManager remoteConfig = FirebaseRemoteConfigManager.defaultInstance;
        // getDefaultAdInterval returns a long and the cast below keeps its low 32 bits. A value of
        // 4 becomes ShowFrequency(4), while values past Integer.MAX_VALUE wrap.
        long param2 = FirebaseRemoteConfigManager.Companion.getInstance().getDefaultAdInterval();
        int count = (int) param2;
        ShowFrequency frequency = new ShowFrequency(count);
        Integer limit = 7;
        return new AdController2("ad_space_finish_section", list, frequency, limit);
    }

    public FinishSectionAdSpace() {
        super(0);
    }
}
