/*
 * Holds a protobuf-lite message whose one known field is a repeated entry list under field 1. The
 * parsing constructor reads tags until the end, collects entries, and copies any other field into
 * unknownFields, so writeTo can emit the entries followed by those raw bytes. The Builder gathers
 * entries from merged messages and parsed input. It shares lists until it must append, and
 * buildPartial freezes the list it hands over.
 */
package com.ixvonix.lib;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MessageList extends LiteMessage implements ProtoMessageOrBuilder {
    /**
     * Each parse creates a new message from the stream. A failure surfaces as a
     * ProtoParseException that carries the partly read message.
     */
    public static AbstractParser PARSER = new AbstractParser() {
        @Override
        public final Object a(ProtoInput input, ProtoExtensions extensions) throws ProtoParseException {
            return new MessageList(input, extensions);
        }
    };
    /**
     * Shared empty instance; Builder.mergeFrom treats it as a source that adds nothing.
     */
    public static final MessageList defaultInstance;
    public byte memoizedIsInitialized;
    /**
     * A value of -1 means not yet computed; the first getSerializedSize call caches the result
     * here.
     */
    public int memoizedSerializedSize;
    public final Bytes unknownFields;
    public List<MessageEntry> items;

    static {
        MessageList messageList = new MessageList();
        defaultInstance = messageList;
        messageList.items = Collections.emptyList();
    }

    public MessageList(LiteMessage.Builder builder) {
        super(0);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.unknownFields;
    }

    public MessageList() {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = Bytes.EMPTY;
    }

    public MessageList(ProtoInput input, ProtoExtensions extensions) throws ProtoParseException {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.items = Collections.emptyList();
        Bytes.Output output = new Bytes.Output();
        ProtoOutput unknownOutput = ProtoOutput.newInstance(output, 1);
        // done ends the loop. Bit 1 of mutableBits records that items now holds this parser's own
        // ArrayList instead of the shared empty list.
        int done = 0;
        int mutableBits = 0;
        while (done == 0) {
            try {
                try {
                    int tag = input.readTag();
                    // Tag 0 marks the end of input. A false return from skipField, such as for an
                    // end-group tag, also ends the loop through done.
                    if (tag != 0) {
                        // field 1, length-delimited: repeated entry
                        if (tag == 10) {
                            // The list is allocated only when the first entry arrives, so a
                            // message with no entries keeps the shared empty list.
                            if ((mutableBits & 1) != 1) {
                                this.items = new ArrayList<>();
                                mutableBits |= 1;
                            }
                            ((List) this.items).add(input.readMessage(MessageEntry.PARSER, extensions));
                            continue;
                        }
                        // Any other tag, for example 18 for field 2 length-delimited, is copied
                        // into unknownOutput instead of being dropped.
                        if (input.skipField(tag, unknownOutput)) {
                            continue;
                        }
                    }
                    done = 1;
                } catch (ProtoParseException e) {
                    // Attaching this lets Builder.parseAndMerge keep the entries read so far.
                    e.unfinishedMessage = this;
                    throw e;
                } catch (IOException e2) {
                    ProtoParseException exception = new ProtoParseException(e2.getMessage());
                    exception.unfinishedMessage = this;
                    throw exception;
                }
            } catch (Throwable th) {
                // Even on failure, the list is frozen and the unknown bytes are saved, so the
                // partial message attached to the exception is consistent.
                if ((mutableBits & 1) == 1) {
                    this.items = Collections.unmodifiableList(this.items);
                }
                try {
                    unknownOutput.flush();
                } catch (IOException unused) {
                } finally {
                    this.unknownFields = output.toBytes();
                }
                throw th;
            }
        }
        if ((mutableBits & 1) == 1) {
            this.items = Collections.unmodifiableList(this.items);
        }
        try {
            unknownOutput.flush();
        } catch (IOException unused2) {
        } finally {
            this.unknownFields = output.toBytes();
        }
    }

    @Override
    public final void writeTo(ProtoOutput output) throws IOException {
        // Called for its side effect of filling the size memo before writing. Each entry is then
        // written as field 1 in list order, followed by the preserved unknown bytes.
        getSerializedSize();
        for (int i = 0; i < this.items.size(); i++) {
            output.writeMessage(1, this.items.get(i));
        }
        output.writeRawBytes(this.unknownFields);
    }

    @Override
    public final int getSerializedSize() {
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        int i2 = 0;
        // Example: two entries costing 5 and 7 bytes as field 1, plus 3 unknown bytes, give 15.
        // That total is cached so later calls skip the loop.
        for (int i3 = 0; i3 < this.items.size(); i3++) {
            i2 += ProtoOutput.computeMessageSize(1, this.items.get(i3));
        }
        int size = i2 + this.unknownFields.size();
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final boolean isInitialized() {
        byte b = this.memoizedIsInitialized;
        if (b == 1) {
            return true;
        }
        if (b == 0) {
            return false;
        }
        // No required fields are checked, so any message not already marked 0 is recorded and
        // reported as initialized.
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final ProtoMessage.Builder newBuilderForType() {
        return new Builder();
    }

    @Override
    public final ProtoMessage.Builder toBuilder() {
        Builder builder = new Builder();
        builder.mergeFrom(this);
        return builder;
    }

    public static final class Builder extends LiteMessage.Builder implements ProtoMessageOrBuilder {
        /**
         * Bit 1 set means items is this builder's own mutable copy. When it is clear, the list may
         * be shared with another message and must be copied before adding.
         */
        public int bitField0;
        public List<MessageEntry> items = Collections.emptyList();

        public final void mergeFrom(MessageList messageList) {
            if (messageList != MessageList.defaultInstance) {
                if (!messageList.items.isEmpty()) {
                    // An empty builder adopts the other message's list without copying and clears
                    // bit 1. A later merge therefore copies the list before appending, instead of
                    // changing that message's list.
                    if (this.items.isEmpty()) {
                        this.items = messageList.items;
                        this.bitField0 &= -2;
                    } else {
                        if ((this.bitField0 & 1) != 1) {
                            this.items = new ArrayList<>(this.items);
                            this.bitField0 |= 1;
                        }
                        this.items.addAll(messageList.items);
                    }
                }
                this.unknownFields = this.unknownFields.concat(messageList.unknownFields);
            }
        }

        @Override
        public final ProtoMessage.Builder mergeFrom(ProtoInput input, ProtoExtensions extensions) throws IOException {
            parseAndMerge(input, extensions);
            return this;
        }

        @Override
        public final ProtoMessage build() {
            MessageList messageList = buildPartial();
            if (messageList.isInitialized()) {
                return messageList;
            }
            throw new UninitializedException();
        }

        @Override
        public final AbstractProtoMessage.Builder mergeFromInput(ProtoInput input, ProtoExtensions extensions) throws IOException {
            parseAndMerge(input, extensions);
            return this;
        }

        @Override
        public final Object clone() throws CloneNotSupportedException {
            Builder builder = new Builder();
            builder.mergeFrom(buildPartial());
            return builder;
        }

        @Override
        public final LiteMessage.Builder cloneBuilder() {
            Builder builder = new Builder();
            builder.mergeFrom(buildPartial());
            return builder;
        }

        @Override
        public final LiteMessage.Builder mergeFromMessage(LiteMessage message) {
            mergeFrom((MessageList) message);
            return this;
        }

        public final MessageList buildPartial() {
            MessageList messageList = new MessageList((LiteMessage.Builder) this);
            // Freezing the list and clearing bit 1 leaves the built message and this builder
            // sharing an unmodifiable list, so the builder's next merge copies it first.
            if ((this.bitField0 & 1) == 1) {
                this.items = Collections.unmodifiableList(this.items);
                this.bitField0 &= -2;
            }
            messageList.items = this.items;
            return messageList;
        }

        public final void parseAndMerge(ProtoInput input, ProtoExtensions extensions) throws IOException {
            MessageList messageList = null;
            MessageList parsed;
            try {
                try {
                    parsed = new MessageList(input, extensions);
                } catch (ProtoParseException e) {
                    // Only a ProtoParseException carries a partial message. Any other throwable
                    // leaves messageList null, so nothing is merged.
                    messageList = (MessageList) e.unfinishedMessage;
                    throw e;
                }
            } catch (Throwable th) {
                // keep whatever was read before the failure
                if (messageList != null) {
                    mergeFrom(messageList);
                }
                throw th;
            }
            // On success, the whole parsed message is merged, and its entries are appended after
            // any already held.
            mergeFrom(parsed);
        }
    }
}
