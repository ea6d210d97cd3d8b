/*
 * Builds the "ad_space_daily_quest" controller with one rewarded adapter, chosen by
 * AdLoader.isEnabled("daily_quest"): the max_ad_id_reward_video unit when true and the
 * admob_reward_ad_daily_quest unit when false. Frequency 1 and limit 7 are fixed.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
import java.util.List;

public final class DailyQuestAdSpace extends Lambda implements NoArgFunction {
    public static final DailyQuestAdSpace INSTANCE = new DailyQuestAdSpace();

    @Override
    public final Object invoke() {
        List list;
        if (AdLoader.isEnabled("daily_quest")) {
            String adId = AdLoader.getAdId("max_ad_id_reward_video");
            list = CoroutineBuilders.listOf(new AppLovinRewardedAdWrapper(adId));
        } else {
            String adId = AdLoader.getAdId("admob_reward_ad_daily_quest");
            list = CoroutineBuilders.listOf(new RewardedAdLoader(adId));
        }
        ShowFrequency frequency = new ShowFrequency(1);
        Integer limit = 7;
        return new AdController2("ad_space_daily_quest", list, frequency, limit);
    }

    public DailyQuestAdSpace() {
        super(0);
    }
}
