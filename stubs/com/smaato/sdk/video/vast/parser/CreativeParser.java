// Stand-in for the Smaato SDK CreativeParser (SDK not served): only the members the app's merged dispatchers call; nothing runs.
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.video.vast.model.Creative;
import java.util.List;

public final class CreativeParser {
    public static void b(Creative.Builder builder, List errors, ParseResult result) {
    }
}
