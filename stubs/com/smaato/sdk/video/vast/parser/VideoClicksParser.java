// Stand-in for the Smaato SDK VideoClicksParser (SDK not served): only the members the app's merged dispatchers call; nothing runs.
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.video.vast.model.VideoClicks;
import java.util.List;

public final class VideoClicksParser {
    public static void c(VideoClicks.Builder builder, List errors, ParseResult result) {
    }
}
