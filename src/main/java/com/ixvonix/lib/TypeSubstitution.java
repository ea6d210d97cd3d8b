/*
 * Base for type substitutions: subclasses map a type to a substituted projection, and the other
 * hooks default to returning their input unchanged and reporting not trivial and not raw.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;

public abstract class TypeSubstitution        {

    /**
     * Shared empty substitution that maps every type to null.
     */
    public static final TypeSubstitution EMPTY = new TypeSubstitution() {

        @Override
        public final SubstitutedProjection get(ContentSource type) {
            return null;
        }

        @Override
        public final String toString() {
            return "Empty TypeSubstitution";
        }
    };

    public abstract SubstitutedProjection get(ContentSource position);

    public boolean isTrivial() {
        return false;
    }

    public ContentSource prepareTopLevelType(ContentSource topLevelType, TypePosition position) {
        Intrinsics.checkNotNullParameter(topLevelType, "topLevelType");
        Intrinsics.checkNotNullParameter(position, "position");
        return topLevelType;
    }

    public boolean isRaw() {
        return false;
    }

    public AnnotationSet filterAnnotations(AnnotationSet annotations) {
        Intrinsics.checkNotNullParameter(annotations, "annotations");
        return annotations;
    }

    public boolean isEmptySubstitution() {
        // Compares identity, so another subclass that also returns null for every type still
        // reports false.
        if (this == EMPTY) {
            return true;
        }
        return false;
    }
}
