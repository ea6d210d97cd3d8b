package com.ixvonix.lib;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import com.norsalix.art.request.ColorApiForCountryConfig;
import com.norsalix.art.request.CountryConfigResponse;

/**
 * Single-shot fetch of the country config that hands the result to the given emitter.
 */
public final class CountryConfigFetcher implements ObservableOnSubscribe<CountryConfigResponse> {
    /** Countries that get the splash store (the response's default until a fetch answers). */
    public static java.util.List<String> countryList = java.util.Collections.singletonList("US");
    /** Whether the device's country is in countryList. */
    public static boolean isCountryMatched = false;

    @Override
    public final void subscribe(ObservableEmitter<CountryConfigResponse> emitter) {
        ColorApiForCountryConfig api;
        // Only the lookup of the API instance holds ApiHolder.lock; the request is enqueued after
        // the lock is released.
        synchronized (ApiHolder.lock) {
            api = (ColorApiForCountryConfig) ApiHolder.countryConfigApi.getValue();
        }
        api.get().enqueue(new CountryConfigCallback(emitter));
    }
}
