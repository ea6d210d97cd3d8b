/*
 * Builds the "ad_space_discover" controller, and it has no AdLoader.isEnabled branch. Its list is
 * always the single max_ad_id_reward_video rewarded adapter, with limit 7.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;

import java.util.List;

public final class DiscoverAdSpace extends Lambda implements NoArgFunction {
    public static final DiscoverAdSpace INSTANCE = new DiscoverAdSpace();

    @Override
    public final Object invoke() {
        String adId = AdLoader.getAdId("max_ad_id_reward_video");
        List list = CoroutineBuilders.listOf(new AppLovinRewardedAdWrapper(adId));
        FirebaseRemoteConfigManager remoteConfig = FirebaseRemoteConfigManager.defaultInstance;
        FirebaseRemoteConfigManager manager = FirebaseRemoteConfigManager.Companion.getInstance();
        boolean isSimpleApk = FeatureFlags2.isSimpleApk();
        long count;
        // Outside simple APK builds the frequency is the remote param
        // show_ad_every_n_times_discover_unlock_reward; simple builds pass 0 to ShowFrequency
        // instead.
        if (!isSimpleApk) {
            count = manager.getParam("show_ad_every_n_times_discover_unlock_reward").value;
        } else {
            count = 0;
        }
        ShowFrequency frequency = new ShowFrequency((int) count);
        Integer limit = 7;
        return new AdController2("ad_space_discover", list, frequency, limit);
    }

    public DiscoverAdSpace() {
        super(0);
    }
}
