/*
 * Bridges the Retrofit callback for the country config request onto an RxJava emitter. A non-null
 * body is emitted with onNext. A transport failure is logged under the CountryConfig tag, and both
 * a failure and a missing body end the stream through onError.
 */
package com.ixvonix.lib;

import io.reactivex.ObservableEmitter;
import com.norsalix.art.request.CountryConfigResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CountryConfigCallback implements Callback<CountryConfigResponse> {
    public final ObservableEmitter<CountryConfigResponse> callback;

    public CountryConfigCallback(ObservableEmitter<CountryConfigResponse> emitter) {
        this.callback = emitter;
    }

    /**
     * Transport failures are logged and passed to the emitter as an error.
     */
    @Override
    public final void onFailure(Call<CountryConfigResponse> call, Throwable th) {
        String str = "CountryConfig";
        LogUtils.appendAndLog(StringBuilders.of("fetchCountryConfig postEvent onFailure "), th != null ? th.getMessage() : null, str);
        // A null throwable is replaced with a RuntimeException, so onError always receives an
        // exception.
        this.callback.onError(th != null ? th : new RuntimeException("request failed"));
    }

    @Override
    public final void onResponse(Call<CountryConfigResponse> call, Response<CountryConfigResponse> response) {
        // Retrofit returns a null body for non-2xx responses, so HTTP error statuses also end up
        // in this onError branch.
        CountryConfigResponse countryConfigResponse = response != null ? response.body() : null;
        if (countryConfigResponse == null) {
            this.callback.onError(new RuntimeException("requestResult is null"));
            return;
        }
        // onComplete is never called here, so the stream stays open after its single item.
        this.callback.onNext(countryConfigResponse);
    }
}
