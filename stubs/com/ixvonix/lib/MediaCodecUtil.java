// Stand-in for ExoPlayer's MediaCodecUtil (exoplayer-core: served, asked of the lead for the pom; then this
// goes), renamed into this package by the app's build: it finds no decoders.
package com.ixvonix.lib;

import java.util.Collections;
import java.util.List;

public final class MediaCodecUtil {
    public static final class DecoderQueryException extends Exception {
    }

    public static List getDecoderInfos(String mimeType, boolean secure, boolean tunneling) throws DecoderQueryException {
        return Collections.emptyList();
    }
}
