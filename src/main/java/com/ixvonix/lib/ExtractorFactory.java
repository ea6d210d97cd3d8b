/*
 * Implements the extractor-factory interface by returning the extractor array from one of three
 * static factories, chosen by the type given at construction; any value other than 0 or 1 uses the
 * last one.
 */
package com.ixvonix.lib;

import com.applovin.exoplayer2.e.h_2;

public final class ExtractorFactory implements com.applovin.exoplayer2.e.l {
    public final int type;

    public ExtractorFactory(int i) {
        this.type = i;
    }

    @Override
    public final h_2[] createExtractors() {
        switch (this.type) {
            case 0:
                return com.applovin.exoplayer2.e.e.d.a();
            case 1:
                return com.applovin.exoplayer2.e.h.c.a();
            default:
                return com.applovin.exoplayer2.e.l.a();
        }
    }
}
