/*
 * Builds the "ad_space_achievement" controller around one rewarded adapter. When
 * AdLoader.isEnabled("achievement") is true the adapter uses the max_ad_id_reward_video id;
 * otherwise it uses the admob_reward_ad_achievement id. The frequency passed is 1 and the limit is
 * 7.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
import java.util.List;

public final class AchievementAdSpace extends Lambda implements NoArgFunction {
    public static final AchievementAdSpace INSTANCE = new AchievementAdSpace();

    @Override
    public final Object invoke() {
        List list;
        if (AdLoader.isEnabled("achievement")) {
            String adId = AdLoader.getAdId("max_ad_id_reward_video");
            list = CoroutineBuilders.listOf(new AppLovinRewardedAdWrapper(adId));
        } else {
            String adId = AdLoader.getAdId("admob_reward_ad_achievement");
            list = CoroutineBuilders.listOf(new RewardedAdLoader(adId));
        }
        ShowFrequency frequency = new ShowFrequency(1);
        Integer limit = 7;
        return new AdController2("ad_space_achievement", list, frequency, limit);
    }

    public AchievementAdSpace() {
        // Arity 0 tells the Kotlin Lambda base that invoke takes no arguments.
        super(0);
    }
}
