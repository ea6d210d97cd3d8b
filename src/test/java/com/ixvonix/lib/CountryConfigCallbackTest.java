package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;

import com.norsalix.art.request.CountryConfigResponse;

import java.util.Collections;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.junit.Test;
import retrofit2.Response;

/** The country config answer reaches the start path as a value; an answer without a body as an error. */
public class CountryConfigCallbackTest {
    @Test
    public void bodyIsPassedOnAndAMissingBodyBecomesAnError() {
        CountryConfigResponse config = new CountryConfigResponse(Collections.singletonList("DE"));
        TestObserver<CountryConfigResponse> ok = Observable.<CountryConfigResponse>create(
                emitter -> new CountryConfigCallback(emitter).onResponse(null, Response.success(config))).test();
        ok.assertValue(config);

        TestObserver<CountryConfigResponse> failed = Observable.<CountryConfigResponse>create(
                emitter -> new CountryConfigCallback(emitter).onResponse(null,
                        Response.error(500, ResponseBody.create(MediaType.get("application/json"), "{}")))).test();
        failed.assertNoValues();
        assertEquals("requestResult is null", failed.errors().get(0).getMessage());
    }
}
