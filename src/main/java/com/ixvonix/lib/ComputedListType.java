/*
 * Holds a list of value holders whose type is worked out per module: getType hands the module to
 * the stored computeType function and returns the ContentSource it produces.
 */
package com.ixvonix.lib;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public class ComputedListType extends ValueHolder<List<? extends ValueHolder<?>>> {
    public final UnaryFunction<ModuleScope, ContentSource> computeType;

    public ComputedListType(List<? extends ValueHolder<?>> list, UnaryFunction<? super ModuleScope, ? extends ContentSource> computeType) {
        super(list);
        Intrinsics.checkNotNullParameter(computeType, "computeType");
        // The cast drops the wildcards so invoke can take a ModuleScope and yield a ContentSource,
        // which the declared bounds of the argument allow.
        this.computeType = (UnaryFunction<ModuleScope, ContentSource>) computeType;
    }

    @Override
    public final ContentSource getType(ModuleScope module) {
        Intrinsics.checkNotNullParameter(module, "module");
        ContentSource type = this.computeType.invoke(module);
        if (!TypeChecks.isIgnoredType(type)) {
            ClassifierRef classifier = type.getConstructor().getDescriptor();
            // The results are discarded; the calls are kept as the original performs them.
            if (!(classifier != null && TypeChecks.classifierKind(classifier) != null)
                    && !TypeChecks.hasName(type, ((BuiltInTypeNames.Companion) null).firstArrayType.getName())
                    && !TypeChecks.hasName(type, ((BuiltInTypeNames.Companion) null).secondArrayType.getName())
                    && !TypeChecks.hasName(type, ((BuiltInTypeNames.Companion) null).thirdArrayType.getName())) {
                TypeChecks.hasName(type, ((BuiltInTypeNames.Companion) null).fourthArrayType.getName());
            }
        }
        return type;
    }
}
