/*
 * Write-once value context: the first e or f call passes the value to encoder d along with c and
 * b, and marks a. Any later call to either method throws ay0, because nothing ever resets a. A
 * boolean is passed to the encoder as 1 or 0.
 */
package com.ixvonix.lib;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

public final class xl3 implements h45 {
    public boolean a = false;
    public boolean b = false;
    public p71 c;
    public final ul3 d;

    public xl3(ul3 encoder) {
        this.d = encoder;
    }

    // Only a single value may be written through this context.
    @Override
    @NonNull
    public final h45 e(@Nullable String str) throws IOException {
        if (!this.a) {
            // The flag is set before the encoder runs, so even if the encoder throws, a second
            // write is still rejected.
            this.a = true;
            this.d.e(this.c, str, this.b);
            return this;
        }
        throw new ay0("Cannot encode a second value in the ValueEncoderContext");
    }

    @Override
    @NonNull
    public final h45 f(boolean z) throws IOException {
        if (!this.a) {
            this.a = true;
            // The boolean is sent to the encoder as 1 for true and 0 for false.
            this.d.f(this.c, z ? 1 : 0, this.b);
            return this;
        }
        throw new ay0("Cannot encode a second value in the ValueEncoderContext");
    }
}
