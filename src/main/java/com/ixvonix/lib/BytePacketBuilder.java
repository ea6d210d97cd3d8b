/*
 * Collects written bytes and text into buffer chunks from a BufferChunk.Pool through OutputBase,
 * then packages the chunk chain and its byte count as a BytePacket. Callers write or append first
 * and call build last. Each text append override delegates to the base class and hands back this
 * builder, so chained calls stay on the concrete type.
 */
package com.ixvonix.lib;

import java.nio.ByteBuffer;
import kotlin.jvm.internal.Intrinsics;

public final class BytePacketBuilder extends OutputBase {
    public BytePacketBuilder(BufferChunk.Pool pool) {
        super(pool);
        Intrinsics.checkNotNullParameter(pool, "pool");
    }

    /**
     * The size is read before takeHead is called, so it matches the chunks the packet receives.
     */
    public final BytePacket build() {
        int size = this.writtenSize();
        BufferChunk head = this.takeHead();
        BytePacket packet;
        // A null head yields the shared BytePacket.EMPTY instead of a new packet, and no pool is
        // attached in that case.
        if (head == null) {
            packet = BytePacket.EMPTY;
            return BytePacket.EMPTY;
        }
        // The packet receives the chunk chain, the byte count read above and this builder's pool.
        return new BytePacket(head, size, this.pool);
    }

    @Override
    public final void onClose() {
    }

    @Override
    public final void writeToDestination(ByteBuffer src) {
        Intrinsics.checkNotNullParameter(src, "source");
    }

    @Override
    public final String toString() {
        return "BytePacketBuilder(" + this.writtenSize() + " bytes written)";
    }

    /**
     * Every Appendable and PacketOutput overload runs the OutputBase version and then returns this
     * builder.
     */
    @Override
    public final Appendable append(char value) {
        super.appendChar(value);
        return this;
    }

    @Override
    public final Appendable append(CharSequence charSequence) {
        super.appendText(charSequence);
        return this;
    }

    @Override
    public final Appendable append(CharSequence sequence, int start, int end) {
        // The base result is cast back to this builder type, and a null result is passed through
        // as null.
        PacketOutput output = super.appendRange(start, end, sequence);
        if (output != null) {
            return (BytePacketBuilder) output;
        }
        return null;
    }

    @Override
    public final PacketOutput appendText(CharSequence sequence) {
        super.appendText(sequence);
        return this;
    }

    @Override
    public final PacketOutput appendChar(char value) {
        super.appendChar(value);
        return this;
    }

    @Override
    public final PacketOutput appendRange(int startIndex, int endIndex, CharSequence sequence) {
        PacketOutput output = super.appendRange(startIndex, endIndex, sequence);
        if (output != null) {
            return (BytePacketBuilder) output;
        }
        return null;
    }
}
