// Stand-in for ExoPlayer's media extractor (not served; renamed into the app's merged helper class AdUtils): one container format's reader.
package com.ixvonix.lib;

public interface Extractor {
}
