/*
 * Builds the "ad_space_remove_watermark" controller with one rewarded adapter. It uses the
 * max_ad_id_reward_video unit when AdLoader.isEnabled("remove_watermark") is true and the
 * admob_reward_ad_remove_watermark unit otherwise. Frequency 1 and limit 7 are constants, so no
 * remote config is read.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
import java.util.List;

public final class RemoveWatermarkAdSpace extends Lambda implements NoArgFunction {
    public static final RemoveWatermarkAdSpace INSTANCE = new RemoveWatermarkAdSpace();

    @Override
    public final Object invoke() {
        List list;
        if (AdLoader.isEnabled("remove_watermark")) {
            String adId = AdLoader.getAdId("max_ad_id_reward_video");
            list = CoroutineBuilders.listOf(new AppLovinRewardedAdWrapper(adId));
        } else {
            String adId = AdLoader.getAdId("admob_reward_ad_remove_watermark");
            list = CoroutineBuilders.listOf(new RewardedAdLoader(adId));
        }
        ShowFrequency frequency = new ShowFrequency(1);
        Integer limit = 7;
        return new AdController2("ad_space_remove_watermark", list, frequency, limit);
    }

    public RemoveWatermarkAdSpace() {
        super(0);
    }
}
