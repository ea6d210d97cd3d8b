/*
 * Builds an "ad_space_unlock" controller that holds one admob_reward_ad_get_hint rewarded adapter,
 * but only when AdLoader.isEnabled("unlock") is true. When it is false the adapter list is empty,
 * so AdController2 receives no adapters.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
import java.util.List;

public final class HintUnlockAdSpace extends Lambda implements NoArgFunction {
    public static final HintUnlockAdSpace INSTANCE = new HintUnlockAdSpace();

    @Override
    public final Object invoke() {
        List list;
        if (AdLoader.isEnabled("unlock")) {
            String adId = AdLoader.getAdId("admob_reward_ad_get_hint");
            list = CoroutineBuilders.listOf(new RewardedAdLoader(adId));
        } else {
            list = java.util.Collections.emptyList();
        }
        ShowFrequency frequency = new ShowFrequency(1);
        Integer limit = 7;
        return new AdController2("ad_space_unlock", list, frequency, limit);
    }

    public HintUnlockAdSpace() {
        super(0);
    }
}
