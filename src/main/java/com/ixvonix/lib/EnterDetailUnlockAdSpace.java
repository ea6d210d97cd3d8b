/*
 * Builds an "ad_space_unlock" controller of rewarded adapters. When AdLoader.isEnabled("unlock")
 * is true it uses one max_ad_id_reward_video unit; otherwise it uses three AdMob units for
 * admob_reward_ad_enter_detail_1 to _3, in that order. AdSpaceRegistry exposes the result through
 * getEnterDetailUnlockAdSpace, and the frequency of 1 and limit of 7 are constants.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
import java.util.List;

public final class EnterDetailUnlockAdSpace extends Lambda implements NoArgFunction {
    public static final EnterDetailUnlockAdSpace INSTANCE = new EnterDetailUnlockAdSpace();

    @Override
    public final Object invoke() {
        List list;
        if (AdLoader.isEnabled("unlock")) {
            String adId = AdLoader.getAdId("max_ad_id_reward_video");
            list = CoroutineBuilders.listOf(new AppLovinRewardedAdWrapper(adId));
        } else {
            RewardedAdLoader[] rewardAds = new RewardedAdLoader[3];
            String adId = AdLoader.getAdId("admob_reward_ad_enter_detail_1");
            rewardAds[0] = new RewardedAdLoader(adId);
            int i = 1;
            String adId2 = AdLoader.getAdId("admob_reward_ad_enter_detail_2");
            rewardAds[i] = new RewardedAdLoader(adId2);
            int i2 = 2;
            String adId3 = AdLoader.getAdId("admob_reward_ad_enter_detail_3");
            rewardAds[i2] = new RewardedAdLoader(adId3);
            // All three slots are filled above, so the list holds three non-null adapters.
            list = CoroutineBuilders.listOfArray(rewardAds);
        }
        ShowFrequency frequency = new ShowFrequency(1);
        Integer limit = 7;
        return new AdController2("ad_space_unlock", list, frequency, limit);
    }

    public EnterDetailUnlockAdSpace() {
        super(0);
    }
}
