// Stand-in for Explorestack's protobuf runtime (not served; renamed into the app's merged helper class AdUtils): an output stream the helper writes strings to; it keeps nothing.
package com.explorestack.protobuf;

public class CodedOutputStream {
}
