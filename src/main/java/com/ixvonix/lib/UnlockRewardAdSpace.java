/*
 * Builds the "ad_space_unlock" controller stored as AdSpaceRegistry.unlockRewardSpace.
 * AdLoader.isEnabled("unlock") picks the network. Remote config then decides between a MAX
 * rewarded and a MAX interstitial unit, or between one and three AdMob rewarded units. The
 * frequency comes from show_ad_every_n_times_unlock_reward. Other factories also return
 * controllers named "ad_space_unlock", and each invoke builds its own new AdController2.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;

import java.util.List;

public final class UnlockRewardAdSpace extends Lambda implements NoArgFunction {
    public static final UnlockRewardAdSpace INSTANCE = new UnlockRewardAdSpace();

    @Override
    public final Object invoke() {
        List list;
        boolean useInterstitial;
        boolean useMultipleAds;
        if (AdLoader.isEnabled("unlock")) {
            FirebaseRemoteConfigManager remoteConfig = FirebaseRemoteConfigManager.defaultInstance;
            useInterstitial = FirebaseRemoteConfigManager.Companion.getInstance().isUnlockInterstitialEnabled();
            // For example, with isEnabled true and the remote flag false the list is one
            // AppLovinRewardedAdWrapper; with the flag true it is one MaxInterstitialAdapter.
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
            // In the AdMob branch, a false useMultipleUnlockRewardAds gives a one-element list of
            // enter_detail_3, and a true one gives three adapters ordered 1, 2, 3.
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
        FirebaseRemoteConfigManager remoteConfig3 = FirebaseRemoteConfigManager.defaultInstance;
        long param3 = FirebaseRemoteConfigManager.Companion.getInstance().getParam("show_ad_every_n_times_unlock_reward").value;
        // Values above Integer.MAX_VALUE wrap in this cast, while a remote 3 gives
        // ShowFrequency(3).
        int count = (int) param3;
        ShowFrequency frequency = new ShowFrequency(count);
        Integer limit = 7;
        return new AdController2("ad_space_unlock", list, frequency, limit);
    }

    public UnlockRewardAdSpace() {
        super(0);
    }
}
