// Stand-in for the one ExoPlayer extractor (exoplayer-extractor is served) that AdUtils' factory lambda
// makes; the app's build renamed it into this package and the code does not tell which format it reads.
// It recognises no input, so a media source moves on to its next extractor.
package com.ixvonix.lib;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.ExtractorOutput;
import com.google.android.exoplayer2.extractor.PositionHolder;

public final class MediaFormatExtractor implements Extractor {
    @Override
    public boolean sniff(ExtractorInput input) {
        return false;
    }

    @Override
    public void init(ExtractorOutput output) {
    }

    @Override
    public int read(ExtractorInput input, PositionHolder seekPosition) {
        return RESULT_END_OF_INPUT;
    }

    @Override
    public void seek(long position, long timeUs) {
    }

    @Override
    public void release() {
    }
}
