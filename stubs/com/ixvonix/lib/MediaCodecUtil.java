// Stand-in for ExoPlayer's codec lookup (not served; renamed into the app's merged helper class AdUtils): it finds no decoders.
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
