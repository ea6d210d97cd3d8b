// Stand-in for the Smaato SDK WrapperParser (SDK not served): only the members the app's merged dispatchers call; nothing runs.
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.video.vast.model.Wrapper;
import java.util.List;

public final class WrapperParser {
    public static void c(Wrapper.Builder builder, List errors, ParseResult result) {
    }
}
