/*
 * Builds the "ad_space_continue" controller. With AdLoader.isEnabled("continue") true it holds one
 * max_ad_id_interstitial adapter. Otherwise it holds three AdMob interstitial adapters, filled in
 * the order continue_1, continue_2, continue_3, so each list index is the key suffix minus one.
 * Frequency 1 and limit 7 are constants.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
import java.util.List;

public final class ContinueAdSpace extends Lambda implements NoArgFunction {
    public static final ContinueAdSpace INSTANCE = new ContinueAdSpace();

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
            // listOfArray turns the three-slot array into the adapter list; every slot is set
            // above, so no null entry reaches AdController2.
            list = CoroutineBuilders.listOfArray(interstitials);
        }
        ShowFrequency frequency = new ShowFrequency(1);
        Integer limit = 7;
        return new AdController2("ad_space_continue", list, frequency, limit);
    }

    public ContinueAdSpace() {
        super(0);
    }
}
