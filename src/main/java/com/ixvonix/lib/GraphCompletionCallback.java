/*
 * Completion handler for a graph request. It completes the owner's target only when the response
 * has no error and its JSON reports success as true.
 */
package com.ixvonix.lib;

import com.facebook.GraphRequest;

import org.json.JSONException;

public final class GraphCompletionCallback implements GraphRequest.c {
    public final PendingGraphAction owner;

    public GraphCompletionCallback(PendingGraphAction owner) {
        this.owner = owner;
    }

    @Override
    public final void onCompleted(GraphResult response) {
        try {
            // If the success key is missing or not a boolean, a JSONException is thrown and
            // caught, and the target is not completed.
            if (response.error == null && response.jsonObject.getBoolean("success")) {
                GraphActionCompleter.complete(this.owner.target);
            }
        } catch (JSONException e) {
        }

    }
}
