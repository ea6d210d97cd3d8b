package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;

/**
 * ktor-io buffer helpers that stood in BufferUtils (an SDK fragment: nothing in the app calls
 * them), moved here unchanged.
 */
public final class BufferSdkHelpers {
    public static final byte[] EMPTY_BYTES = new byte[0];
    public static final MarkerToken NO_OWNER = new MarkerToken("NO_OWNER", 7);

    /**
     * Returns a chunk holding the next unread bytes, or null at end of input. For plain inputs the
     * bytes are only peeked, so the next call first discards what the previous chunk covered.
     */
    public static final PooledChunk readOrCopy(ByteInput input, PooledChunk chunk) {
        boolean hasRemaining;
        boolean hasSpace;
        Intrinsics.checkNotNullParameter(input, "<this>");
        if (chunk == input) {
            BufferState state = ((ChunkBase) input).state;
            if (state.writePosition > state.readPosition) {
                hasRemaining = true;
            } else {
                hasRemaining = false;
            }
            if (hasRemaining) {
                return (PooledChunk) input;
            }
            return null;
        } else if (input instanceof BaseByteInput) {
            return ((BaseByteInput) input).ensureNext(chunk);
        } else {
            int capacity = chunk.capacity;
            BufferState state2 = chunk.state;
            int limit = state2.limit;
            int writePosition = state2.writePosition;
            // This count equals readPosition plus the end gap (capacity - limit). For capacity
            // 4096, limit 4088 and readPosition 100, it discards 108 bytes.
            IoExtensions.discardExact(input, capacity - (limit - writePosition) - (writePosition - state2.readPosition));
            // The chunk is emptied before refilling so the whole area after the start gap is free
            // for the peek.
            chunk.resetForWrite(chunk.capacity - chunk.state.startGap);
            if (!input.endOfInput()) {
                BufferState state3 = chunk.state;
                int limit2 = state3.limit;
                int writePosition2 = state3.writePosition;
                int free = limit2 - writePosition2;
                if (1 <= free) {
                    hasSpace = true;
                } else {
                    hasSpace = false;
                }
                if (hasSpace) {
                    // Copies at least 1 byte and no more than the free space, without consuming
                    // those bytes from input.
                    int copied = (int) input.peekTo(chunk.memory, writePosition2, 0, 1, Integer.MAX_VALUE > free ? free : Integer.MAX_VALUE);
                    chunk.commitWritten(copied);
                    if (copied > 0) {
                        return chunk;
                    }
                } else {
                    StringBuilder builder = StringBuilderHelper.start("Not enough free space in the destination buffer to write the specified minimum number of bytes: min = ", 1, ", free = ");
                    BufferState state4 = chunk.state;
                    builder.append(state4.limit - state4.writePosition);
                    builder.append('.');
                    throw new IllegalArgumentException(builder.toString());
                }
            }
            PooledChunk.Companion.getClass();
            // Once input is exhausted or nothing was copied, the chunk goes back to the pool.
            // Callers must not touch it after a null return.
            chunk.release(PooledChunk.POOL);
            return null;
        }
    }

    public static final LaunchedTask launchAsync(TaskScope scope, TaskContext context, AutoFlushChannel channel, boolean attachJob, SuspendBlock block) {
        // The dispatcher is taken from the caller's scope and handed to the block.
        TaskDispatcher dispatcher = scope.getCoroutineContext().get(TaskDispatcher.Key);
        TaskJob job = CoroutineBuilders.launch(scope, context, new ChannelCoroutineBlock(attachJob, channel, block, dispatcher, null), 2);
        job.onCompletion(new ChannelCloseHandler(channel));
        return new LaunchedTask(job, channel);
    }

    /**
     * For plain outputs the chunk is written out and returned to the pool, so the caller must drop
     * its reference. For BaseByteOutput the chunk is not released here.
     */
    public static final void releaseBuffer(ByteOutput output, PooledChunk chunk) {
        Intrinsics.checkNotNullParameter(output, "<this>");
        Intrinsics.checkNotNullParameter(chunk, "current");
        if (output instanceof BaseByteOutput) {
            ((BaseByteOutput) output).afterHeadWrite();
        } else {
            AppUtils2.writeChunk(output, chunk);
            PooledChunk.Companion.getClass();
            chunk.release(PooledChunk.POOL);
        }
    }

    /**
     * Hands back a chunk ready for writing. A non-null chunk is flushed first and reused, while
     * null borrows a new one from the pool. i only matters for BaseByteOutput, which receives it
     * through prepareWriteHead.
     */
    public static final PooledChunk takeBuffer(ByteOutput output, int i, PooledChunk chunk) {
        Intrinsics.checkNotNullParameter(output, "<this>");
        if (output instanceof BaseByteOutput) {
            if (chunk != null) {
                ((BaseByteOutput) output).afterHeadWrite();
            }
            return ((BaseByteOutput) output).prepareWriteHead(i);
        }
        if (chunk != null) {
            AppUtils2.writeChunk(output, chunk);
            chunk.resetForWrite(chunk.capacity - chunk.state.startGap);
        } else {
            PooledChunk.Companion.getClass();
            chunk = (PooledChunk) PooledChunk.POOL.borrow();
        }
        return chunk;
    }

    public static final LaunchedTask launchAsyncDefault(TaskScope scope, TaskContext coroutineContext, boolean autoFlush, SuspendBlock block) {
        Intrinsics.checkNotNullParameter(coroutineContext, "coroutineContext");
        return launchAsync(scope, coroutineContext, new AutoFlushChannel(autoFlush), true, block);
    }

    /**
     * For plain inputs, borrows a pool chunk and peeks without consuming, and fewer than minSize
     * bytes ends in prematureEndOfStream. A chunk input is returned as is if it has any unread
     * byte, regardless of minSize.
     */
    public static final PooledChunk readBuffer(ByteInput input, int minSize) {
        Intrinsics.checkNotNullParameter(input, "<this>");
        if (input instanceof BaseByteInput) {
            BaseByteInput baseInput = (BaseByteInput) input;
            return baseInput.prepareReadLoop(minSize, baseInput.getHead());
        } else if (input instanceof PooledChunk) {
            BufferState state = ((ChunkBase) input).state;
            if (state.writePosition > state.readPosition) {
                return (PooledChunk) input;
            }
            return null;
        } else if (input.endOfInput()) {
            return null;
        } else {
            PooledChunk.Companion.getClass();
            PooledChunk chunk = (PooledChunk) PooledChunk.POOL.borrow();
            int copied = (int) input.peekTo(chunk.memory, chunk.state.writePosition, 0L, minSize, chunk.state.limit - chunk.state.writePosition);
            chunk.commitWritten(copied);
            if (copied >= minSize) {
                return chunk;
            }
            IoExtensions.prematureEndOfStream(minSize);
            throw null;
        }
    }

    /**
     * Consumes from input what chunk covered. For plain inputs that means discarding the bytes and
     * returning the chunk to the pool.
     */
    public static final void moveBytes(ByteInput input, PooledChunk chunk) {
        Intrinsics.checkNotNullParameter(input, "<this>");
        if (chunk == input) {
            return;
        }
        if (!(input instanceof BaseByteInput)) {
            int capacity = chunk.capacity;
            BufferState state = chunk.state;
            int limit = state.limit;
            int writePosition = state.writePosition;
            IoExtensions.discardExact(input, capacity - (limit - writePosition) - (writePosition - state.readPosition));
            PooledChunk.Companion.getClass();
            chunk.release(PooledChunk.POOL);
            return;
        }
        BufferState state2 = chunk.state;
        // When nothing unread is left in chunk, the input advances past it through ensureNext.
        if (!(state2.writePosition > state2.readPosition)) {
            ((BaseByteInput) input).ensureNext(chunk);
        } else if (chunk.capacity - state2.limit < 8) {
            BaseByteInput baseInput = (BaseByteInput) input;
            PooledChunk next = chunk.nextChunk();
            if (next == null) {
                baseInput.fixGapAfterRead(chunk);
                return;
            }
            BufferState state3 = chunk.state;
            int remaining = state3.writePosition - state3.readPosition;
            int min = Math.min(remaining, 8 - (chunk.capacity - state3.limit));
            BufferState nextState = next.state;
            // If the next chunk lacks that much start gap, this falls back to fixGapAfterRead.
            if (nextState.startGap < min) {
                baseInput.fixGapAfterRead(chunk);
                return;
            }
            next.releaseStartGap(nextState.readPosition - min);
            // If bytes remain in chunk, it stays the head, its limit opens to full capacity, and
            // the tail count grows by the moved bytes.
            if (remaining > min) {
                BufferState state5 = chunk.state;
                state5.limit = chunk.capacity;
                int writePosition2 = state5.writePosition;
                HeadState headState = baseInput.headState;
                headState.headEndExclusive = writePosition2;
                baseInput.setTailRemaining(headState.tailRemaining + min);
                return;
            }
            // If every unread byte moved, next becomes the head, and chunk is unlinked and
            // returned to the input's pool.
            baseInput.setHead(next);
            long tailRemaining = baseInput.headState.tailRemaining;
            BufferState nextState2 = next.state;
            baseInput.setTailRemaining(tailRemaining - (nextState2.writePosition - nextState2.readPosition - min));
            chunk.cleanNext();
            chunk.release(baseInput.pool);
        } else {
            ((BaseByteInput) input).headState.headPosition = state2.readPosition;
        }
    }
}
