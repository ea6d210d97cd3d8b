/*
 * Turns a list of downloads into a single result. A non-empty list passes its first element to the
 * success callback, and an empty one reports REQUEST_DOES_NOT_EXIST to the error callback.
 */
package com.ixvonix.lib;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadListCallback<R> implements ValueCallback {

    public final ValueCallback successCallback;

    public final ValueCallback errorCallback;

    public DownloadListCallback(ValueCallback successCallback, ValueCallback errorCallback) {
        this.successCallback = successCallback;
        this.errorCallback = errorCallback;
    }

    public final void call(Object value) {
        List list = (List) value;
        // A null list throws here; either callback may be null and is then skipped.
        Intrinsics.checkNotNullParameter(list, "downloads");
        if (!list.isEmpty()) {
            ValueCallback onSuccess = this.successCallback;
            if (onSuccess != null) {
                onSuccess.call(ListUtils.first(list));
                return;
            }
            return;
        }
        ValueCallback onError = this.errorCallback;
        if (onError != null) {
            onError.call(PolicyType.REQUEST_DOES_NOT_EXIST);
        }
    }
}
