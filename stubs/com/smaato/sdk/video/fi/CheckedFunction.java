// Stand-in for the Smaato SDK CheckedFunction (SDK not served): only the members the app's merged dispatchers call; nothing runs.
package com.smaato.sdk.video.fi;

public interface CheckedFunction<T, R> {
    R apply(T t) throws Exception;
}
