/*
 * A one-argument Kotlin function that takes an FCM token and subscribes this device with it.
 * invoke computes a device id from the button's context and logs a line built from the id, the
 * token and the tag. It then sends the id, token and tag through the subscribe API from
 * RequestManager. The call is enqueued, so invoke returns Unit at once without waiting for the
 * network.
 */
package com.ixvonix.lib;

import com.norsalix.art.request.RequestManager;
import com.norsalix.art.request.ResultData;
import com.norsalix.art.request.SubscribeApi;
import com.norsalix.art.view.SubscribeDesignerButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SubscribeRequestHandler extends Lambda implements Function1 {
    public final SubscribeDesignerButton button;
    /**
     * Sent as the third argument of the subscribe call and also passed to the log helper.
     */
    public final String tag;

    public SubscribeRequestHandler(SubscribeDesignerButton subscribeDesignerButton, String str) {
        // super(1) declares the arity of this Lambda, matching Function1.
        super(1);
        this.button = subscribeDesignerButton;
        this.tag = str;
    }

    @Override
    public final Object invoke(Object o) {
        String fcmToken = (String) o;
        // A null token fails here, before any id is computed or request sent.
        Intrinsics.checkNotNullParameter(fcmToken, "fcmToken");
        String device = DeviceIdentifier.computeDeviceId(this.button.getContext());
        StringBuilder sb = new StringBuilder();
        sb.append("requestSubscribe ");
        sb.append(device);
        sb.append(' ');
        sb.append(fcmToken);
        sb.append(' ');
        // At this point the builder holds requestSubscribe, the device id and the token, each
        // followed by a space.
        LogUtil2.appendAndLog(sb, this.tag, "SubscribeDesignerButton");
        SubscribeApi api = RequestManager.INSTANCE.getSubscribeApi();
        Intrinsics.checkNotNullExpressionValue(device, "duid");
        // The request is enqueued asynchronously; only a failure is logged.
        api.subscribe(device, fcmToken, this.tag).enqueue(new Callback<ResultData<Object>>() {
            @Override
            public void onResponse(Call<ResultData<Object>> call, Response<ResultData<Object>> response) {
            }

            @Override
            public void onFailure(Call<ResultData<Object>> call, Throwable t) {
                // Only the failure message is logged; nothing retries, and invoke has already
                // returned by then.
                AppLog.info("SubscribeDesignerButton", "requestSubscribe failed " + t.getMessage());
            }
        });
        return Unit.INSTANCE;
    }
}
