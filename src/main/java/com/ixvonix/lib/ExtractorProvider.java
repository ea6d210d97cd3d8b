/*
 * Supplies container extractors. By default the URI and header map are ignored and
 * createExtractors alone decides the result.
 */
package com.ixvonix.lib;

import android.net.Uri;

import java.util.List;
import java.util.Map;

public interface ExtractorProvider {
    ContainerExtractor[] createExtractors();

    default ContainerExtractor[] getExtractors(Uri uri, Map<String, List<String>> map) {
        return createExtractors();
    }
}
