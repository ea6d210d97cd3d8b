// Stand-in for the Smaato SDK IconParser (SDK not served): only the members the app's merged dispatchers call; nothing runs.
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.video.vast.model.Icon;
import java.util.List;

public final class IconParser {
    public static void g(Icon.Builder builder, List errors, ParseResult result) {
    }
}
