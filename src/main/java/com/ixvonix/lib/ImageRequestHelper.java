package com.ixvonix.lib;

/** The shared helpers of {@link CommonHelpers} under the name some screens use. */
public final class ImageRequestHelper extends CommonHelpers {
    private ImageRequestHelper() {
    }
}
