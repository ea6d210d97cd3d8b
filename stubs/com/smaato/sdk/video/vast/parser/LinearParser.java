// Stand-in for the Smaato SDK LinearParser (SDK not served): only the members the app's merged dispatchers call; nothing runs.
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.video.vast.model.Linear;
import java.util.List;

public final class LinearParser {
    public static void b(Linear.Builder builder, List errors, ParseResult result) {
    }
}
