/*
 * Serialization proxy for a map. writeExternal stores a zero flags byte, the entry count, then
 * each key and value in turn. readExternal reads that layout back into a frozen MutableHashMap,
 * and readResolve makes deserialization yield that map instead of the wrapper.
 */
package com.ixvonix.lib;

import java.io.Externalizable;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class SerializableMapWrapper implements Externalizable {
    public Map map;
    private static final long serialVersionUID = 0;

    /**
     * Externalizable needs this no-arg constructor; readExternal later replaces the
     * EmptyMapSingleton.INSTANCE map it starts with.
     */
    public SerializableMapWrapper() {
        this(EmptyMapSingleton.INSTANCE);
    }

    public SerializableMapWrapper(Map map) {
        Intrinsics.checkNotNullParameter(map, "map");
        this.map = map;
    }

    private final Object readResolve() {
        return this.map;
    }

    @Override
    public final void readExternal(ObjectInput objectInput) throws IOException, ClassNotFoundException {
        Intrinsics.checkNotNullParameter(objectInput, "input");
        byte b = objectInput.readByte();
        // Any flags byte other than 0 is rejected, since writeExternal only ever writes 0.
        if (b != 0) {
            throw new InvalidObjectException(StringUtils.format("Unsupported flags value: ", b));
        }
        int size = objectInput.readInt();
        // A negative count marks corrupt input and is rejected before it is used as the map's
        // initial size.
        if (size < 0) {
            throw new InvalidObjectException("Illegal size value: " + size + ".");
        }
        MutableHashMap mutableHashMap = new MutableHashMap(size);
        for (int i = 0; i < size; i++) {
            mutableHashMap.put(objectInput.readObject(), objectInput.readObject());
        }
        mutableHashMap.freeze();
        mutableHashMap.immutable = true;
        this.map = mutableHashMap;
    }

    @Override
    public final void writeExternal(ObjectOutput objectOutput) throws IOException {
        Intrinsics.checkNotNullParameter(objectOutput, "output");
        objectOutput.writeByte(0);
        objectOutput.writeInt(this.map.size());
        for (Map.Entry entry : (Iterable<Map.Entry>) this.map.entrySet()) {
            objectOutput.writeObject(entry.getKey());
            objectOutput.writeObject(entry.getValue());
        }
    }
}
