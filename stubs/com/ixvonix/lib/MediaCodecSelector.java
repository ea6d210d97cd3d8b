// Stand-in for ExoPlayer's MediaCodecSelector (exoplayer-core: served, asked of the lead for the pom; then this
// goes), renamed into this package by the app's build: AdUtils is its DEFAULT selector.
package com.ixvonix.lib;

import java.util.List;

public interface MediaCodecSelector {
    List getDecoderInfos(String mimeType, boolean requiresSecureDecoder, boolean requiresTunnelingDecoder) throws MediaCodecUtil.DecoderQueryException;
}
