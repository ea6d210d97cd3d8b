/*
 * Declares a chunk source with prepare, seek and an indexed read into a buffer that may throw
 * ChunkParseException, together with the small value types it uses. IdGenerator hands out
 * sequential ids with an optional prefix, Segment pairs a name with bytes, Frame bundles an
 * optional name, segments and raw data, and ChunkFactory may build a source from a type and a
 * frame.
 */
package com.ixvonix.lib;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public interface ChunkSource {
    void prepare(ChunkPrepareContext factory, ChunkOutput stream, IdGenerator idGenerator);
    void seek();
    void read(int index, ChunkBuffer buffer) throws ChunkParseException;

    final class IdGenerator {
        public final String prefix;
        public final int firstId;
        public final int step;
        public int currentId;
        public String id;

        public IdGenerator(int firstId, int step) {
            this(Integer.MIN_VALUE, firstId, step);
        }

        public IdGenerator(int trackId, int firstId, int step) {
            // Integer.MIN_VALUE, which the two-argument constructor passes, gives an empty prefix
            // so ids are bare numbers; any other trackId yields a prefix built from it.
            this.prefix = trackId != Integer.MIN_VALUE ? TextUtil.concat(trackId, "/") : "";
            this.firstId = firstId;
            this.step = step;
            // Integer.MIN_VALUE marks that no id has been generated yet; generateNewId and
            // checkIdGenerated both test for it.
            this.currentId = Integer.MIN_VALUE;
            this.id = "";
        }

        public final void generateNewId() {
            // The first call yields firstId and later calls add step, so with firstId 1 and step 2
            // the ids run 1, 3, 5.
            currentId = currentId == Integer.MIN_VALUE ? firstId : currentId + step;
            id = prefix + currentId;
        }

        public final void checkIdGenerated() {
            // Throws until generateNewId has run at least once.
            if (currentId == Integer.MIN_VALUE) {
                throw new IllegalStateException("generateNewId() must be called before retrieving ids.");
            }
        }
    }
    final class Segment {

        public final String name;

        public final byte[] data;

        public Segment(String name, byte[] initData) {
            this.name = name;
            this.data = initData;
        }
    }
    final class Frame {
        @Nullable
        public final String name;

        public final List<Segment> segments;

        public final byte[] data;

        public Frame(int type, @Nullable String id, @Nullable ArrayList segments, byte[] data) {
            this.name = id;
            // A null list becomes an empty list; otherwise the caller's list is wrapped in a
            // read-only view, so later changes the caller makes still show through.
            this.segments =
                    segments == null ? Collections.emptyList() : Collections.unmodifiableList(segments);
            this.data = data;
        }
    }
    interface ChunkFactory {
        @Nullable
        ChunkSource create(int type, Frame segment);

    }
}
