package com.ixvonix.lib;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Logs how posting one reported event to the app's API went; nothing is retried. */
public final class ReportEventCallback implements Callback<Void> {
    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        AppLog.log("EventReporter", "postEvent onResponse " + response.code());
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        AppLog.log("EventReporter", "postEvent onFailure " + t);
    }
}
