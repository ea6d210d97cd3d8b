/*
 * Builds the "ad_space_my_work_continue" interstitial controller.
 * AdLoader.isEnabled("my_work_continue") true yields one max_ad_id_interstitial adapter; false
 * yields three AdMob adapters for admob_ad_id_my_work_continue_1_ins to _3_ins, in index order.
 * The show frequency is the default interval from remote config, which FinishSectionAdSpace,
 * PreviewAdSpace and PlayingTimeAdSpace also read, so changing that value changes all four.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;

import java.util.List;

public final class MyWorkContinueAdSpace extends Lambda implements NoArgFunction {
    public static final MyWorkContinueAdSpace INSTANCE = new MyWorkContinueAdSpace();

    @Override
    public final Object invoke() {
        List list;
        if (AdLoader.isEnabled("my_work_continue")) {
            String adId = AdLoader.getAdId("max_ad_id_interstitial");
            list = CoroutineBuilders.listOf(new MaxInterstitialAdapter(adId));
        } else {
            AdmobInterstitialAdapter[] interstitials = new AdmobInterstitialAdapter[3];
            String adId = AdLoader.getAdId("admob_ad_id_my_work_continue_1_ins");
            interstitials[0] = new AdmobInterstitialAdapter(adId);
            int i = 1;
            String adId2 = AdLoader.getAdId("admob_ad_id_my_work_continue_2_ins");
            interstitials[i] = new AdmobInterstitialAdapter(adId2);
            int i2 = 2;
            String adId3 = AdLoader.getAdId("admob_ad_id_my_work_continue_3_ins");
            interstitials[i2] = new AdmobInterstitialAdapter(adId3);
            list = CoroutineBuilders.listOfArray(interstitials);
        }
        FirebaseRemoteConfigManager remoteConfig = FirebaseRemoteConfigManager.defaultInstance;
        long param2 = FirebaseRemoteConfigManager.Companion.getInstance().getDefaultAdInterval();
        // Narrowing keeps the low 32 bits of the long, so an interval of 3, for example, reaches
        // ShowFrequency as 3.
        int count = (int) param2;
        ShowFrequency frequency = new ShowFrequency(count);
        Integer limit = 7;
        return new AdController2("ad_space_my_work_continue", list, frequency, limit);
    }

    public MyWorkContinueAdSpace() {
        super(0);
    }
}
