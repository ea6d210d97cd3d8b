// Stand-in for ExoPlayer's extractors factory (not served; renamed into the app's merged helper class AdUtils): the readers a media source tries.
package com.ixvonix.lib;

public interface ExtractorsFactory {
    Extractor[] createExtractors();
}
