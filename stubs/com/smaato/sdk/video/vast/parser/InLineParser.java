// Stand-in for the Smaato SDK InLineParser (SDK not served): only the members the app's merged dispatchers call; nothing runs.
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.video.vast.model.InLine;
import java.util.List;

public final class InLineParser {
    public static void f(InLine.Builder builder, List errors, ParseResult result) {
    }
}
