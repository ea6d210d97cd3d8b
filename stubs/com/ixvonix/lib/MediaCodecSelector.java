// Stand-in for ExoPlayer's codec selector (not served; renamed into the app's merged helper class AdUtils): picks the decoders for a type.
package com.ixvonix.lib;

import java.util.List;

public interface MediaCodecSelector {
    List getDecoderInfos(String mimeType, boolean requiresSecureDecoder, boolean requiresTunnelingDecoder) throws MediaCodecUtil.DecoderQueryException;
}
