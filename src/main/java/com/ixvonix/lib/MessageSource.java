/*
 * Extends Visitable and DescriptorSource with getters for a proto message, name source, container
 * and table, and a three-value Compatibility enum.
 */
package com.ixvonix.lib;

public interface MessageSource extends Visitable, DescriptorSource {
    ProtoMessage getProto();

    ProtoNameSource getNameSource();

    ProtoContainer getContainer();

    ProtoTable getTable();

    enum Compatibility {
        COMPATIBLE,
        NEEDS_WRAPPER,
        INCOMPATIBLE
    }
}
