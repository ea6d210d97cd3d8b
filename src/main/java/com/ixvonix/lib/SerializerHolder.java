/*
 * Wraps one kotlinx KSerializer for type T in a final field that is set once at construction.
 */
package com.ixvonix.lib;

import kotlinx.serialization.KSerializer;

public final class SerializerHolder<T> {
  public final KSerializer<T> serializer;

  public SerializerHolder(final KSerializer<T> serializer) {
    this.serializer = serializer;
  }
}
