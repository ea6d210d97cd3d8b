/*
 * Builds the "ad_space_unlock_anim" controller through two levels of choice.
 * AdLoader.isEnabled("unlock") picks the ad network. Inside the MAX branch,
 * isUnlockInterstitialEnabled picks a rewarded or an interstitial unit; inside the AdMob branch,
 * useMultipleUnlockRewardAds picks one rewarded unit or three. The frequency comes from
 * show_ad_every_n_times_unlock_reward on every build. The adapter logic matches UnlockInterAdSpace
 * and UnlockRewardAdSpace, and only the controller name differs.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;

import java.util.List;

public final class UnlockAnimAdSpace extends Lambda implements NoArgFunction {
    public static final UnlockAnimAdSpace INSTANCE = new UnlockAnimAdSpace();

    @Override
    public final Object invoke() {
        List list;
        boolean useInterstitial;
        boolean useMultipleAds;
        if (AdLoader.isEnabled("unlock")) {
            FirebaseRemoteConfigManager remoteConfig = FirebaseRemoteConfigManager.defaultInstance;
            useInterstitial = FirebaseRemoteConfigManager.Companion.getInstance().isUnlockInterstitialEnabled();
            // When the remote flag is false the list holds the rewarded max_ad_id_reward_video
            // unit; when it is true the list holds the max_ad_id_interstitial unit instead.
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
            // The single-ad case uses the enter_detail_3 key, the same id that fills the last slot
            // of the three-ad list below.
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
        // The long param is narrowed to int, so a remote value of 2 becomes ShowFrequency(2), and
        // values beyond the int range wrap.
        long param3 = FirebaseRemoteConfigManager.Companion.getInstance().getParam("show_ad_every_n_times_unlock_reward").value;
        int count = (int) param3;
        ShowFrequency frequency = new ShowFrequency(count);
        Integer limit = 7;
        return new AdController2("ad_space_unlock_anim", list, frequency, limit);
    }

    public UnlockAnimAdSpace() {
        super(0);
    }
}
