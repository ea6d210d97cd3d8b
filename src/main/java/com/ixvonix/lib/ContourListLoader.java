/*
 * A zero-argument lambda that loads the annotations of one proto message for the given callable
 * kind, using the container the reader derives from its context owner.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
import java.util.List;

public final class ContourListLoader extends Lambda implements NoArgFunction {

    public final MemberReader reader;
    public final ProtoMessage protoMessage;
    public final CallableKind kind;

    public ContourListLoader(MemberReader reader, ProtoMessage protoMessage, CallableKind kind) {
        super(0);
        this.reader = reader;
        this.protoMessage = protoMessage;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        MemberReader memberReader = this.reader;
        AnnotationContainer container = memberReader.asContainer(memberReader.context.owner);
        List<AnnotationEntry> list = null;
        if (container != null) {
            list = this.reader.context.components.annotationLoader.loadAnnotations(container, this.protoMessage, this.kind);
        }
        // A null container or a null list from the loader both give EmptyData.INSTANCE, so invoke
        // never returns null.
        if (list != null) {
            return list;
        }
        return EmptyData.INSTANCE;
    }
}
