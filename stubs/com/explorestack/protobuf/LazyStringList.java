// Stand-in for Explorestack's protobuf runtime (not served; renamed into the app's merged helper class AdUtils): a list of strings read raw.
package com.explorestack.protobuf;

public interface LazyStringList {
    Object getRaw(int index);
}
