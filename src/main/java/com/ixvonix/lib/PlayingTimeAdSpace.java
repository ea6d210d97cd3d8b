/*
 * Builds the "ad_space_playing_time" controller with one adapter chosen by
 * AdLoader.isEnabled("playing_time"). It uses the max_ad_id_reward_video id when true and a
 * RewardedAdLoader for admob_reward_ad_playing_time when false.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;

import java.util.List;

public final class PlayingTimeAdSpace extends Lambda implements NoArgFunction {
    public static final PlayingTimeAdSpace INSTANCE = new PlayingTimeAdSpace();

    @Override
    public final Object invoke() {
        List list;
        if (AdLoader.isEnabled("playing_time")) {
            String adId = AdLoader.getAdId("max_ad_id_reward_video");
            list = CoroutineBuilders.listOf(new MaxInterstitialAdapter(adId));
        } else {
            String adId = AdLoader.getAdId("admob_reward_ad_playing_time");
            list = CoroutineBuilders.listOf(new RewardedAdLoader(adId));
        }
        FirebaseRemoteConfigManager remoteConfig = FirebaseRemoteConfigManager.defaultInstance;
        long param2 = FirebaseRemoteConfigManager.Companion.getInstance().getDefaultAdInterval();
        // The frequency is the shared getDefaultAdInterval remote value narrowed to int, with no
        // simple-APK branch, and the limit stays 7.
        int count = (int) param2;
        ShowFrequency frequency = new ShowFrequency(count);
        Integer limit = 7;
        return new AdController2("ad_space_playing_time", list, frequency, limit);
    }

    public PlayingTimeAdSpace() {
        super(0);
    }
}
