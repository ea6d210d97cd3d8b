/*
 * Holds a settings message of six optional fields, four ints and two bl3 sub-messages, and
 * converts it to and from the protocol buffer wire format. Parsing reads tags into the fields and
 * sets one presence bit per field in bitField0. The builder collects values, merges them field by
 * field and copies them into a new message, and serialization writes only the fields whose bits
 * are set. Field numbers and bits do not line up one-to-one: field 4 uses bit 0x10 and field 5
 * uses bit 0x8. Validity and serialized size are computed once and cached.
 */
package com.ixvonix.lib;

import java.io.IOException;

public final class SettingsMessage extends vf1.c<SettingsMessage> {

    /**
     * Each parse goes through the parsing constructor, so a malformed stream surfaces as vu1
     * carrying the partly filled message.
     */
    public static a1 PARSER = new a1() {
        @Override
        public final Object a(a40 input, g31 registry) throws vu1 {
            return new SettingsMessage(input, registry);
        }
    };

    /**
     * Built by the int constructor with bitField0 left at 0, so no field counts as present;
     * mergeFromMessage returns early when handed this exact instance.
     */
    public static final SettingsMessage DEFAULT_INSTANCE = new SettingsMessage(0);

    static {
        DEFAULT_INSTANCE.firstValue = 0;
        DEFAULT_INSTANCE.secondValue = 0;
        DEFAULT_INSTANCE.firstMessage = bl3.u;
        DEFAULT_INSTANCE.thirdValue = 0;
        DEFAULT_INSTANCE.secondMessage = bl3.u;
        DEFAULT_INSTANCE.fourthValue = 0;
    }

    /**
     * Presence bits: 0x1 field 1, 0x2 field 2, 0x4 field 3, 0x10 field 4, 0x8 field 5, 0x20 field
     * 6.
     */
    public int bitField0;

    public int firstValue;

    public int secondValue;

    public bl3 firstMessage;

    public int thirdValue;

    public bl3 secondMessage;

    public int fourthValue;

    /**
     * Cache for isInitialized: -1 not yet computed, 0 false, 1 true.
     */
    public byte memoizedIsInitialized = -1;

    /**
     * -1 means not yet computed; the cache is never cleared, so field values must not change after
     * the first size computation.
     */
    public int memoizedSize = -1;

    /**
     * Data for tags this class does not handle itself, written back out after the known fields.
     */
    public final lu unknownFields;

    public SettingsMessage(vf1.b builder) {
        super(builder);
        this.unknownFields = builder.b_3;
    }

    /**
     * The argument is never read; this overload builds a message without parsing and with
     * unknownFields set to lu.b.
     */
    public SettingsMessage(int ignore) {
        this.unknownFields = lu.b;
    }

    // Not meant to be called.
    public SettingsMessage() {
        // throw null raises NullPointerException, so any call fails at once.
        throw null;
    }

    @Override
    public final boolean isInitialized() {
        // Field 2 (bit 0x2) must be present; fields 3 and 4 are checked only when present and must
        // report initialized themselves, and the inherited e() must pass. For example, a message
        // with only firstValue set fails the 0x2 test and caches 0.
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        } else if (isInitialized == 0) {
            return false;
        } else if ((this.bitField0 & 0x2) != 0x2) {
            this.memoizedIsInitialized = 0;
            return false;
        } else if ((this.bitField0 & 0x4) == 0x4 && !this.firstMessage.isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
        } else if ((this.bitField0 & 0x10) == 0x10 && !this.secondMessage.isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
        } else if (!this.e()) {
            this.memoizedIsInitialized = 0;
            return false;
        } else {
            this.memoizedIsInitialized = 1;
            return true;
        }
    }

    @Override
    public final void a(c40 output) throws IOException {
        // Called only for its side effect of filling memoizedSize before anything is written.
        this.getSerializedSize();
        vf1.c.a extensionWriter = new vf1.c.a();
        // Fields are written in field-number order 1 to 6, which is why the bit tests run 0x1,
        // 0x2, 0x4, 0x10, 0x8, 0x20.
        if ((this.bitField0 & 0x1) == 0x1) {
            output.m(1, this.firstValue);
        }
        if ((this.bitField0 & 0x2) == 0x2) {
            output.m(2, this.secondValue);
        }
        if ((this.bitField0 & 0x4) == 0x4) {
            output.o(3, this.firstMessage);
        }
        if ((this.bitField0 & 0x10) == 0x10) {
            output.o(4, this.secondMessage);
        }
        if ((this.bitField0 & 0x8) == 0x8) {
            output.m(5, this.thirdValue);
        }
        if ((this.bitField0 & 0x20) == 0x20) {
            output.m(6, this.fourthValue);
        }
        // Runs after the six known fields and before the unknown fields.
        extensionWriter.a(200, output);
        output.r(this.unknownFields);
    }

    @Override
    public final int getSerializedSize() {
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.bitField0 & 0x1) == 0x1) {
            size += c40.b(1, firstValue);
        }
        if ((this.bitField0 & 0x2) == 0x2) {
            size += c40.b(2, secondValue);
        }
        if ((this.bitField0 & 0x4) == 0x4) {
            size += c40.d(3, firstMessage);
        }
        if ((this.bitField0 & 0x10) == 0x10) {
            size += c40.d(4, secondMessage);
        }
        if ((this.bitField0 & 0x8) == 0x8) {
            size += c40.b(5, thirdValue);
        }
        if ((this.bitField0 & 0x20) == 0x20) {
            size += c40.b(6, fourthValue);
        }
        // The inherited f() total and the unknown fields' size match the two trailing writes in
        // a().
        size += f();
        size += this.unknownFields.size();
        this.memoizedSize = size;
        return size;
    }

    @Override
    public final SettingsMessageBuilder newBuilderForType() {
        return new SettingsMessageBuilder();
    }

    @Override
    public final SettingsMessageBuilder toBuilder() {
        SettingsMessageBuilder builder = new SettingsMessageBuilder();
        // Merging into a fresh builder carries over both presence bits and values; merging
        // DEFAULT_INSTANCE leaves the builder empty.
        builder.mergeFromMessage(this);
        return builder;
    }

    @Override
    public final SettingsMessage getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Mutable counterpart of the message, with the same fields and the same bit layout in its own
     * bitField0.
     */
    public static final class SettingsMessageBuilder
            extends vf1.b {

        public int bitField0;

        public int firstValue;

        public int secondValue;

        public bl3 firstMessage;

        public int thirdValue;

        public bl3 secondMessage;

        public int fourthValue;

        public SettingsMessageBuilder() {
            // Sub-messages start at bl3.u rather than null, which is also the value
            // mergeFromMessage treats as nothing to merge into.
            firstMessage = bl3.u;
            secondMessage = bl3.u;
        }

        @Override
        public final SettingsMessageBuilder b(a40 input, g31 registry)
                throws IOException {
            // b and c_4 both parse the stream and merge the result into this builder, returning it
            // for chaining.
            mergeFromStream(input, registry);
            return this;
        }

        @Override
        public final SettingsMessageBuilder c_4(a40 input, g31 registry)
                throws IOException {
            mergeFromStream(input, registry);
            return this;
        }

        @Override
        public final Object clone() throws CloneNotSupportedException {
            SettingsMessageBuilder builder = new SettingsMessageBuilder();
            // The copy goes through buildPartial, so the clone holds the same bl3 sub-message
            // objects as this builder, not new copies.
            builder.mergeFromMessage(buildPartial());
            return builder;
        }

        @Override
        public final SettingsMessage build() {
            SettingsMessage result = buildPartial();
            if (!result.isInitialized()) {
                // Thrown when a required part is missing, for example when secondValue was never
                // set.
                throw new sz1();
            }
            return result;
        }

        public final SettingsMessage buildPartial() {
            // Values are copied for every field even when its bit is clear, but only the builder's
            // set bits reach the result, so an unset field keeps its value yet reads as absent.
            SettingsMessage result = new SettingsMessage(this);
            int from_bitField0 = bitField0;
            int to_bitField0 = 0;
            if ((from_bitField0 & 0x1) == 0x1) {
                to_bitField0 |= 0x1;
            }
            result.firstValue = firstValue;
            if ((from_bitField0 & 0x2) == 0x2) {
                to_bitField0 |= 0x2;
            }
            result.secondValue = secondValue;
            if ((from_bitField0 & 0x4) == 0x4) {
                to_bitField0 |= 0x4;
            }
            result.firstMessage = firstMessage;
            if ((from_bitField0 & 0x8) == 0x8) {
                to_bitField0 |= 0x8;
            }
            result.thirdValue = thirdValue;
            if ((from_bitField0 & 0x10) == 0x10) {
                to_bitField0 |= 0x10;
            }
            result.secondMessage = secondMessage;
            if ((from_bitField0 & 0x20) == 0x20) {
                to_bitField0 |= 0x20;
            }
            result.fourthValue = fourthValue;
            result.bitField0 = to_bitField0;
            return result;
        }

        public final void mergeFromMessage(
                SettingsMessage message) {
            // Identity check only; a distinct message with no bits set still goes through the
            // steps below.
            if (message == SettingsMessage.DEFAULT_INSTANCE) {
                return;
            }
            if ((message.bitField0 & 0x1) == 0x1) {
                int value = message.firstValue;
                bitField0 |= 0x1;
                firstValue = value;
            }
            if ((message.bitField0 & 0x2) == 0x2) {
                int value = message.secondValue;
                bitField0 |= 0x2;
                secondValue = value;
            }
            // A sub-message is merged rather than replaced when this builder already has one that
            // is not bl3.u: the existing value becomes a builder, the incoming one is merged in,
            // and the result is rebuilt. Scalar fields simply overwrite.
            if ((message.bitField0 & 0x4) == 0x4) {
                bl3 value = message.firstMessage;
                if ((bitField0 & 0x4) == 0x4 && firstMessage != bl3.u) {
                    bl3.c subBuilder = bl3.o(firstMessage);
                    subBuilder.h(value);
                    firstMessage = subBuilder.g();
                } else {
                    firstMessage = value;
                }
                bitField0 |= 0x4;
            }
            if ((message.bitField0 & 0x8) == 0x8) {
                int value = message.thirdValue;
                bitField0 |= 0x8;
                thirdValue = value;
            }
            if ((message.bitField0 & 0x10) == 0x10) {
                bl3 value = message.secondMessage;
                if ((bitField0 & 0x10) == 0x10 && secondMessage != bl3.u) {
                    bl3.c subBuilder = bl3.o(secondMessage);
                    subBuilder.h(value);
                    secondMessage = subBuilder.g();
                } else {
                    secondMessage = value;
                }
                bitField0 |= 0x10;
            }
            if ((message.bitField0 & 0x20) == 0x20) {
                int value = message.fourthValue;
                bitField0 |= 0x20;
                fourthValue = value;
            }
            // After the known fields, the inherited f receives the message, and its unknown fields
            // are combined into b_3.
            this.f(message);
            this.b_3 = this.b_3.b(message.unknownFields);
        }

        public final void mergeFromStream(a40 input,
                g31 registry) throws IOException {
            SettingsMessage parsedMessage = null;
            try {
                parsedMessage = new SettingsMessage(input, registry);
            } catch (vu1 e) {
                // Keep whatever was parsed before the failure.
                parsedMessage = (SettingsMessage) e.b;
                throw e;
            } finally {
                // Runs on success and on failure alike, so a partial message taken from the vu1 is
                // merged before the exception leaves.
                if (parsedMessage != null) {
                    mergeFromMessage(parsedMessage);
                }
            }
        }

        @Override
        public final vf1.a d_4() {
            SettingsMessageBuilder builder = new SettingsMessageBuilder();
            builder.mergeFromMessage(buildPartial());
            return builder;
        }

        @Override
        public final vf1.a e(vf1 message) {
            mergeFromMessage((SettingsMessage) message);
            return this;
        }

    }

    public SettingsMessage(a40 input, g31 registry)
            throws vu1 {
        // Fields are reset to defaults first, because the loop below touches only fields whose
        // tags appear.
        this.firstValue = 0;
        this.secondValue = 0;
        this.firstMessage = bl3.u;
        this.thirdValue = 0;
        this.secondMessage = bl3.u;
        this.fourthValue = 0;
        lu.b unknownFieldsBuilder = new lu.b();
        c40 unknownFieldsOutput = c40.j(unknownFieldsBuilder, 1);
        try {
            boolean isDone = false;
            while (!isDone) {
                // A tag is field number times 8 plus wire type: 8, 16, 40 and 48 are varints for
                // fields 1, 2, 5 and 6, 26 and 34 are length-delimited fields 3 and 4, and 0 ends
                // the input.
                int tag = input.n();
                switch (tag) {
                    case 0:
                        isDone = true;
                        break;
                    case 8:
                        this.bitField0 |= 0x1;
                        this.firstValue = input.k();
                        break;
                    case 16:
                        this.bitField0 |= 0x2;
                        this.secondValue = input.k();
                        break;
                    case 26: {
                        bl3.c subBuilder = null;
                        // A repeated occurrence of field 3 is merged into the earlier value
                        // instead of replacing it; field 4 below works the same way.
                        if ((this.bitField0 & 0x4) == 0x4) {
                            subBuilder = bl3.o(firstMessage);
                        }
                        firstMessage = (bl3) input.g(bl3.v,
                                registry);
                        if (subBuilder != null) {
                            subBuilder.h(firstMessage);
                            firstMessage = subBuilder.g();
                        }
                        this.bitField0 |= 0x4;
                        break;
                    }
                    case 34: {
                        bl3.c subBuilder = null;
                        if ((this.bitField0 & 0x10) == 0x10) {
                            subBuilder = bl3.o(secondMessage);
                        }
                        secondMessage = (bl3) input.g(bl3.v,
                                registry);
                        if (subBuilder != null) {
                            subBuilder.h(secondMessage);
                            secondMessage = subBuilder.g();
                        }
                        this.bitField0 |= 0x10;
                        break;
                    }
                    case 40:
                        this.bitField0 |= 0x8;
                        this.thirdValue = input.k();
                        break;
                    case 48:
                        this.bitField0 |= 0x20;
                        this.fourthValue = input.k();
                        break;
                    default: {
                        // Any other tag goes to k along with the unknown-field output, and reading
                        // stops when k returns false.
                        if (!this.k(input, unknownFieldsOutput, registry, tag)) {
                            isDone = true;
                        }
                        break;
                    }
                }
            }
        } catch (vu1 e) {
            // Attaching this lets callers such as mergeFromStream recover the fields read so far.
            e.b = this;
            throw e;
        } catch (IOException e) {
            // Other I/O errors are rewrapped as vu1 carrying the partial message, so callers
            // handle a single exception type.
            vu1 exception = new vu1(e.getMessage());
            exception.b = this;
            throw exception;
        } finally {
            try {
                // An error while flushing is dropped, and unknownFields is still assigned, so the
                // final field gets a value on every path.
                unknownFieldsOutput.i();
            } catch (IOException e) {
            } finally {
                this.unknownFields = unknownFieldsBuilder.d();
            }
            // i() runs last, after the unknown fields are in place, whether parsing succeeded or
            // threw.
            this.i();
        }
    }

}
