// Stand-in for the Smaato SDK Creative (SDK not served): only the members the app's merged dispatchers call; nothing runs.
package com.smaato.sdk.video.vast.model;

public final class Creative {
    public static final class Builder {
    }
}
