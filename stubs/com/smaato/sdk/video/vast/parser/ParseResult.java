// Stand-in for the Smaato SDK ParseResult (SDK not served): only the members the app's merged dispatchers call; nothing runs.
package com.smaato.sdk.video.vast.parser;

public final class ParseResult<T> {
}
