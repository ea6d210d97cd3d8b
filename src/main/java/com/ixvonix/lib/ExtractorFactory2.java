/*
 * Extractor factory where value 0 returns the array from com.applovin.exoplayer2.e.a.a.a() and any
 * other value returns the array from com.applovin.exoplayer2.e.i.c.a().
 */
package com.ixvonix.lib;

import com.applovin.exoplayer2.e.h_2;

public final class ExtractorFactory2 implements com.applovin.exoplayer2.e.l {
    public final int value;

    public ExtractorFactory2(int value) {
        this.value = value;
    }

    @Override
    public final h_2[] createExtractors() {
        switch (this.value) {
            case 0:
                return com.applovin.exoplayer2.e.a.a.a();
            default:
                return com.applovin.exoplayer2.e.i.c.a();
        }
    }
}
