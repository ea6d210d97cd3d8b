/*
 * Sets one field of a media-file builder from a consumed value chosen by the kind code: 0 sets the
 * id, 1 scalable, 2 file size, any other value the codec. The value must have the matching type,
 * or the cast throws.
 */
package com.ixvonix.lib;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.MediaFile;

/**
 * Mediafile builder setter.
 */
public final class MediaFileBuilderSetter implements Consumer {

    public final MediaFile.Builder builder;
    public final int kind;

    public MediaFileBuilderSetter(final MediaFile.Builder builder, final int kind) {
        this.kind = kind;
        this.builder = builder;
    }

    @Override
    public void accept(final Object obj) {
        final int kind = this.kind;
        if (kind == 0) {
            builder.setId((String) obj);
        } else if (kind == 1) {
            builder.setScalable((Boolean) obj);
        } else if (kind == 2) {
            builder.setFileSize((Integer) obj);
        } else {
            builder.setCodec((String) obj);
        }
    }
}
