// Stand-in for the Smaato SDK (not served): only the members the app's dispatchers call; nothing runs, no ad fills.
package com.smaato.sdk.core.network;

public interface Request {
    interface Body {
        void writeTo(java.io.OutputStream p0);
    }
}
