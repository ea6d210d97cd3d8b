// Stand-in for Explorestack's protobuf runtime (not served; renamed into the app's merged helper class AdUtils): the string write the helper calls; it writes nothing.
package com.explorestack.protobuf;

import java.io.IOException;

public abstract class GeneratedMessageV3 {
    public static void writeString(CodedOutputStream output, int fieldNumber, Object value) throws IOException {
    }
}
