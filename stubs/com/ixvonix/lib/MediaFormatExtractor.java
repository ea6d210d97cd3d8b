// Stand-in for an ExoPlayer extractor (not served; renamed into the app's merged helper class AdUtils): it reads nothing: no player in this code plays media through it.
package com.ixvonix.lib;

public final class MediaFormatExtractor implements Extractor {
}
