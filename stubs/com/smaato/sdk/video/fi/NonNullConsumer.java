// Stand-in for the Smaato SDK NonNullConsumer (SDK not served): only the members the app's merged dispatchers call; nothing runs.
package com.smaato.sdk.video.fi;

public interface NonNullConsumer<T> {
    void accept(T t);
}
