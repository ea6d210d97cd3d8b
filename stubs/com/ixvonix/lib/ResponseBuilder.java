// Stand-in for an ad SDK's bundled media-loading internals (held in the app package; not served):
// only the members DeferredAction reads; nothing loads.
package com.ixvonix.lib;

public class ResponseBuilder {
    public interface ResponseBuilderListener {
    }
}
