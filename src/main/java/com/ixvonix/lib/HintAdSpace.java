/*
 * Builds the "ad_space_hint" controller with one rewarded adapter: max_ad_id_reward_video when
 * AdLoader.isEnabled("hint") is true and admob_reward_ad_get_hint otherwise.
 * AdSpaceRegistry.getHintAdSpace returns it, and both frequency and limit are constants.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;

import java.util.List;

public final class HintAdSpace extends Lambda implements NoArgFunction {
    public static final HintAdSpace INSTANCE = new HintAdSpace();

    @Override
    public final Object invoke() {
        List list;
        if (AdLoader.isEnabled("hint")) {
            String adId = AdLoader.getAdId("max_ad_id_reward_video");
            list = CoroutineBuilders.listOf(new AppLovinRewardedAdWrapper(adId));
        } else {
            String adId = AdLoader.getAdId("admob_reward_ad_get_hint");
            list = CoroutineBuilders.listOf(new RewardedAdLoader(adId));
        }
        FirebaseRemoteConfigManager remoteConfig = FirebaseRemoteConfigManager.defaultInstance;
        FirebaseRemoteConfigManager manager = FirebaseRemoteConfigManager.Companion.getInstance();
        // The frequency is fixed at 1 whatever remote config holds, so the cast below loses
        // nothing.
        long count = 1;
        ShowFrequency frequency = new ShowFrequency((int) count);
        Integer limit = 7;
        return new AdController2("ad_space_hint", list, frequency, limit);
    }

    public HintAdSpace() {
        super(0);
    }
}
