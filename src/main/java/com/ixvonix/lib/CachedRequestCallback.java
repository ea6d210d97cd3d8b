/*
 * Completes a Graph request in one of two ways. On an error it passes that error's j value to the
 * listener. Otherwise it stores the response JSON in the shared JsonObjectCache under cacheKey and
 * then hands the same object to the listener.
 */
package com.ixvonix.lib;

import com.facebook.FacebookRequestError;
import com.facebook.GraphRequest;

import org.json.JSONObject;

public final class CachedRequestCallback implements GraphRequest.Callback {
    public final GraphRequestRunner.Listener listener;
    public final String cacheKey;

    public CachedRequestCallback(GraphRequestRunner.Listener listener, String cacheKey) {
        this.listener = listener;
        this.cacheKey = cacheKey;
    }

    @Override
    public final void onCompleted(GraphApiResponse response) {
        FacebookRequestError error = response.error;
        if (error != null) {
            listener.onError(error.j);
        } else {
            String key = this.cacheKey;
            JSONObject json = response.json;
            // The body is stored before onSuccess runs, so the cache entry exists even if the
            // listener throws.
            JsonObjectCache.cache.put(key, json);
            listener.onSuccess(response.json);
        }
    }
}
