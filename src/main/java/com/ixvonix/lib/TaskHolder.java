/*
 * Holds one untyped value whose role is set by the constructor. The int constructor makes it a
 * TaskResult by default, a LinkedHashMap for 3 (filled by putElement and wrapped by toJsonObject),
 * or leaves it null for 2; the other constructor stores a digest factory for transform. Each
 * method casts value to the type it needs, so calling one on a holder built for another role
 * throws ClassCastException. A TaskResult can be completed only once, and later attempts throw
 * IllegalStateException.
 */
package com.ixvonix.lib;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;

public class TaskHolder {
    public Object value;

    /**
     * Completion, the wake-up of waiting threads and the continuations all happen while the task
     * lock is held; the exception is thrown only after the lock is released.
     */
    public final void cancel() {
        TaskResult task = (TaskResult) value;
        boolean cancelled;
        synchronized (task.lock) {
            if (task.completed) {
                cancelled = false;
            } else {
                task.completed = true;
                task.cancelled = true;
                task.lock.notifyAll();
                task.runContinuations();
                cancelled = true;
            }
        }
        if (!cancelled) {
            throw new IllegalStateException("Cannot cancel a completed task.");
        }
    }

    public TaskHolder(DigestFactory create) {
        Intrinsics.checkNotNullParameter(create, "create");
        this.value = create;
    }

    /**
     * Hashes bArr in one pass with a digest from the factory. Input is copied into the block
     * buffer and each full block is processed. Then padding for the running total length is fed
     * in, the digest is written out, and the digest is reset.
     */
    public final byte[] transform(byte[] bArr) {
        BlockDigest digest = (BlockDigest) ((NoArgFunction) this.value).invoke();
        int length = bArr.length;
        int remaining = length;
        int off = 0;
        while (remaining > 0) {
            // Copies no more than the room left in the block. For example, with block size 64, 10
            // bytes buffered and 100 remaining, it copies 54, processes a block, then copies the
            // other 46.
            int min = Math.min(digest.blockSize - digest.bufferPosition, remaining);
            byte[] buffer = digest.buffer;
            int position = digest.bufferPosition;
            Intrinsics.checkNotNullParameter(buffer, "dst");
            int end = min + off;
            ArrayUtils.copyInto(bArr, position, off, buffer, end);
            remaining -= min;
            int newPosition = digest.bufferPosition + min;
            digest.bufferPosition = newPosition;
            int blockSize = digest.blockSize;
            // A full block is buffered: process it and keep the overflow position
            if (newPosition >= blockSize) {
                digest.bufferPosition = newPosition - blockSize;
                digest.processBlock(digest.buffer);
            }
            off = end;
        }
        // totalLength counts every byte fed into this digest, and the padding is computed from
        // that total.
        long e = digest.totalLength += (long) length;
        byte[] result = new byte[digest.digestLength];
        byte[] padding = digest.padding(e);
        int end;
        for (int off2 = 0; off2 < padding.length; off2 = end) {
            int blockSize = digest.blockSize;
            int position = digest.bufferPosition;
            byte[] block = digest.buffer;
            Intrinsics.checkNotNullParameter(block, "dst");
            // The first pass fills the buffer from its current position to the block end. After
            // the position is reset to 0, each later pass takes a full block of padding.
            end = blockSize - position + off2;
            ArrayUtils.copyInto(padding, position, off2, block, end);
            digest.processBlock(digest.buffer);
            digest.bufferPosition = 0;
        }
        digest.writeDigest(result);
        digest.reset();
        return result;
    }

    public final JsonElement putElement(String str, JsonElement jsonElement) {
        Intrinsics.checkNotNullParameter(str, "key");
        Intrinsics.checkNotNullParameter(jsonElement, "element");

        // Returns the element previously stored under the key, or null if there was none.
        return (JsonElement) ((Map) this.value).put(str, jsonElement);
    }

    public final JsonObject toJsonObject() {
        return new JsonObject((Map) this.value);
    }

    public final void setException(Exception e) {
        TaskResult task = (TaskResult) value;
        boolean set;
        synchronized (task.lock) {
            set = false;
            if (!task.completed) {
                set = true;
                task.completed = true;
                task.error = e;
                task.lock.notifyAll();
                task.runContinuations();
            }
        }
        if (!set) {
            throw new IllegalStateException("Cannot set the error on a completed task.");
        }
    }

    public final void setResult(Object obj) {
        // trySetResult returns false when the task is already complete, and that case becomes the
        // same exception the other completers throw.
        if (!((TaskResult) value).trySetResult(obj)) {
            throw new IllegalStateException("Cannot set the result of a completed task.");
        }
    }

    public TaskHolder(int type) {
        switch (type) {
            case 3:
                this.value = new LinkedHashMap();
                return;
            case 2:
                return;
            default:
                this.value = new TaskResult();
                return;
        }
    }
}
