/*
 * Function that turns an integer index into the alias classifier it names, or null. It resolves
 * the index to a class id through the resolver's name table, skips local ids, and looks up
 * non-local ids in the resolver's module.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
public final class LoadResultMapper extends Lambda implements UnaryFunction {

    public final TypeResolver viewModel;

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Number, and it is narrowed to int.
        int intValue = ((Number) obj).intValue();
        TypeResolver resolver = viewModel;
        ClassId classId = ClassIds.classIdAt(resolver.taskLog.names, intValue);
        AliasClassifier alias = null;
        if (!classId.isLocal) {
            ModuleNode module = resolver.taskLog.context.module;
            Intrinsics.checkNotNullParameter(module, "<this>");
            Classifier classifier = ClassifierLookup.findClassifier(module, classId);
            // A classifier that is not an alias, or no classifier at all, also yields null.
            if (classifier instanceof AliasClassifier) {
                alias = (AliasClassifier) classifier;
            }
        }
        return alias;
    }

    public LoadResultMapper(TypeResolver typeResolver) {
        super(1);
        viewModel = typeResolver;
    }
}
