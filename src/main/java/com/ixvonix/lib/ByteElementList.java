/*
 * Declares a list of byte-string elements that can be read, written and bulk-added either as
 * ByteString or as byte[], and that can also expose raw elements, an unmodifiable view and merging
 * from another such list.
 */
package com.ixvonix.lib;

import com.google.protobuf.ByteString;

import java.util.Collection;
import java.util.List;

public interface ByteElementList extends OpaqueMessageList {

    public void add(ByteString byteString);

    public void add(byte[] bArr);

    boolean addAllByteArray(Collection<byte[]> collection);

    boolean addAllByteString(Collection<? extends ByteString> collection);

    List<byte[]> asByteArrayList();

    @Override
    List<ByteString> asByteStringList();

    byte[] getByteArray(int i);

    ByteString getByteString(int i);

    Object getRaw(int i);

    List<?> getUnderlyingElements();

    ByteElementList getUnmodifiableView();

    void mergeFrom(ByteElementList byteElementList);

    void set(int i, ByteString byteString);

    void set(int i, byte[] bArr);
}
