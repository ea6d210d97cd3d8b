/*
 * Builds an "ad_space_unlock" controller with the same two-level adapter choice as
 * UnlockRewardAdSpace but a fixed frequency of 1. AdLoader.isEnabled("unlock") selects MAX or
 * AdMob. Remote config then picks a rewarded or interstitial MAX unit, or one versus three AdMob
 * rewarded units. Its adapter list can differ from EnterDetailUnlockAdSpace's, which always uses
 * three AdMob units and ignores these remote flags.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;

import java.util.List;

public final class UnlockEnterDetailAdSpace extends Lambda implements NoArgFunction {
    public static final UnlockEnterDetailAdSpace INSTANCE = new UnlockEnterDetailAdSpace();

    @Override
    public final Object invoke() {
        List list;
        boolean useInterstitial;
        boolean useMultipleAds;
        if (AdLoader.isEnabled("unlock")) {
            FirebaseRemoteConfigManager remoteConfig = FirebaseRemoteConfigManager.defaultInstance;
            useInterstitial = FirebaseRemoteConfigManager.Companion.getInstance().isUnlockInterstitialEnabled();
            // With isUnlockInterstitialEnabled false the list keeps the rewarded video unit; with
            // it true the list uses the max_ad_id_interstitial unit.
            if (!useInterstitial) {
                String adId = AdLoader.getAdId("max_ad_id_reward_video");
                list = CoroutineBuilders.listOf(new AppLovinRewardedAdWrapper(adId));
            } else {
                String adId2 = AdLoader.getAdId("max_ad_id_interstitial");
                list = CoroutineBuilders.listOf(new MaxInterstitialAdapter(adId2));
            }
        } else {
            FirebaseRemoteConfigManager remoteConfig2 = FirebaseRemoteConfigManager.defaultInstance;
            useMultipleAds = FirebaseRemoteConfigManager.Companion.getInstance().useMultipleUnlockRewardAds();
            // With useMultipleUnlockRewardAds false only enter_detail_3 is loaded; with it true,
            // enter_detail_1, _2 and _3 are built in index order.
            if (!useMultipleAds) {
                String adId3 = AdLoader.getAdId("admob_reward_ad_enter_detail_3");
                list = CoroutineBuilders.listOf(new RewardedAdLoader(adId3));
            } else {
                RewardedAdLoader[] rewardAds = new RewardedAdLoader[3];
                String adId4 = AdLoader.getAdId("admob_reward_ad_enter_detail_1");
                rewardAds[0] = new RewardedAdLoader(adId4);
                int i = 1;
                String adId5 = AdLoader.getAdId("admob_reward_ad_enter_detail_2");
                rewardAds[i] = new RewardedAdLoader(adId5);
                int i2 = 2;
                String adId6 = AdLoader.getAdId("admob_reward_ad_enter_detail_3");
                rewardAds[i2] = new RewardedAdLoader(adId6);
                list = CoroutineBuilders.listOfArray(rewardAds);
            }
        }
        // The frequency stays 1 here, whereas the other unlock factories with this choice read
        // show_ad_every_n_times_unlock_reward.
        ShowFrequency frequency = new ShowFrequency(1);
        Integer limit = 7;
        return new AdController2("ad_space_unlock", list, frequency, limit);
    }

    public UnlockEnterDetailAdSpace() {
        super(0);
    }
}
