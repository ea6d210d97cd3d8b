/*
 * Builds the "ad_space_theme" interstitial controller from the same adapters as the continue
 * spaces. It checks AdLoader.isEnabled("continue"), giving one max_ad_id_interstitial adapter when
 * true and three admob_ad_id_continue AdMob adapters, in order 1 to 3, when false. Only the
 * controller name and the frequency param differ from ContinueInterAdSpace.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;

import java.util.List;

public final class ThemeAdSpace extends Lambda implements NoArgFunction {
    public static final ThemeAdSpace INSTANCE = new ThemeAdSpace();

    @Override
    public final Object invoke() {
        List list;
        if (AdLoader.isEnabled("continue")) {
            String adId = AdLoader.getAdId("max_ad_id_interstitial");
            list = CoroutineBuilders.listOf(new MaxInterstitialAdapter(adId));
        } else {
            AdmobInterstitialAdapter[] interstitials = new AdmobInterstitialAdapter[3];
            String adId = AdLoader.getAdId("admob_ad_id_continue_1_ins");
            interstitials[0] = new AdmobInterstitialAdapter(adId);
            int i = 1;
            String adId2 = AdLoader.getAdId("admob_ad_id_continue_2_ins");
            interstitials[i] = new AdmobInterstitialAdapter(adId2);
            int i2 = 2;
            String adId3 = AdLoader.getAdId("admob_ad_id_continue_3_ins");
            interstitials[i2] = new AdmobInterstitialAdapter(adId3);
            list = CoroutineBuilders.listOfArray(interstitials);
        }
        FirebaseRemoteConfigManager remoteConfig = FirebaseRemoteConfigManager.defaultInstance;
        FirebaseRemoteConfigManager manager = FirebaseRemoteConfigManager.Companion.getInstance();
        boolean isSimpleApk = FeatureFlags2.isSimpleApk();
        long count;
        // Normal builds read show_ad_every_n_times_theme_inter, while simple APK builds pass 0.
        // The long is cast to int, so a remote 6 gives ShowFrequency(6).
        if (!isSimpleApk) {
            count = manager.getParam("show_ad_every_n_times_theme_inter").value;
        } else {
            count = 0;
        }
        ShowFrequency frequency = new ShowFrequency((int) count);
        Integer limit = 7;
        return new AdController2("ad_space_theme", list, frequency, limit);
    }

    public ThemeAdSpace() {
        super(0);
    }
}
