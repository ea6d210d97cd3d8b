package com.ixvonix.lib;

import com.norsalix.art.request.RequestManager;
import com.norsalix.art.request.SubscribeApi;
import com.norsalix.art.view.SubscribeDesignerButton;

/**
 * Invoked with the FCM token; sends one subscribe request for this device and tag.
 */
public final class SubscribeRequestHandler extends v72 implements cd1 {
    public final SubscribeDesignerButton button;
    public final String tag;

    public SubscribeRequestHandler(SubscribeDesignerButton subscribeDesignerButton, String str) {
        super(1);
        this.button = subscribeDesignerButton;
        this.tag = str;
    }

    @Override
    public final Object invoke(Object o) {
        String fcmToken = (String) o;
        Intrinsics.f(fcmToken, "fcmToken");
        String device = DeviceIdentifier.computeDeviceId(this.button.getContext());
        int i = SubscribeDesignerButton.DEFAULT_VALUE;
        StringBuilder sb = new StringBuilder();
        sb.append("requestSubscribe ");
        sb.append(device);
        sb.append(' ');
        sb.append(fcmToken);
        sb.append(' ');
        // The log line carries the device id and token ahead of the tag.
        LogUtil2.appendAndLog(sb, this.tag, "SubscribeDesignerButton");
        SubscribeApi api;
        // The shared API object is read under RequestManager.lock.
        synchronized (RequestManager.lock) {
            api = (SubscribeApi) RequestManager.subscribeApi.getValue();
        }
        Intrinsics.e(device, "duid");
        // The request is enqueued asynchronously; its outcome goes to the AppContextHolder
        // callback, not to this method's return value.
        api.subscribe(device, fcmToken, this.tag).enqueue(new AppContextHolder());
        return r05.a;
    }
}
