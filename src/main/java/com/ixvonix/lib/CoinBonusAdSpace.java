/*
 * Builds the "ad_space_coin_bonus" controller around one rewarded adapter. It uses the
 * max_ad_id_reward_video unit when AdLoader.isEnabled("coin_bonus") is true and the
 * admob_coin_bonus_ad unit otherwise. The frequency is the constant 1 whatever remote config
 * holds, and the limit passed is 7.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;

import java.util.List;

public final class CoinBonusAdSpace extends Lambda implements NoArgFunction {
    public static final CoinBonusAdSpace INSTANCE = new CoinBonusAdSpace();

    @Override
    public final Object invoke() {
        List list;
        if (AdLoader.isEnabled("coin_bonus")) {
            String adId = AdLoader.getAdId("max_ad_id_reward_video");
            list = CoroutineBuilders.listOf(new AppLovinRewardedAdWrapper(adId));
        } else {
            String adId = AdLoader.getAdId("admob_coin_bonus_ad");
            list = CoroutineBuilders.listOf(new RewardedAdLoader(adId));
        }
        FirebaseRemoteConfigManager remoteConfig = FirebaseRemoteConfigManager.defaultInstance;
        FirebaseRemoteConfigManager manager = FirebaseRemoteConfigManager.Companion.getInstance();
        // count is a constant here, so the int cast below cannot lose bits.
        long count = 1;
        ShowFrequency frequency = new ShowFrequency((int) count);
        Integer limit = 7;
        return new AdController2("ad_space_coin_bonus", list, frequency, limit);
    }

    public CoinBonusAdSpace() {
        super(0);
    }
}
