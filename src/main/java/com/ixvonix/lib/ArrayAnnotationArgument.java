/*
 * Holds an annotation argument whose value is an array, and expands that array into one typed
 * argument object per element.
 */
package com.ixvonix.lib;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class ArrayAnnotationArgument extends AnnotationArgumentBase implements ElementsHolder {
    public final Object[] values;

    public ArrayAnnotationArgument(IdentifierName name, Object[] values) {
        super(name);
        this.values = values;
    }

    /**
     * Builds a list sized to the array and classifies each element in this order: enum,
     * annotation, nested array (wrapped recursively), Class, and anything else as a literal. Every
     * child argument gets a null name. A null element makes checkNotNull throw before it is
     * classified.
     */
    @Override
    public final ArrayList getElements() {
        Object[] values = this.values;
        ArrayList elements = new ArrayList(values.length);
        for (Object value : values) {
            Intrinsics.checkNotNull(value);
            Class valueClass = value.getClass();
            // The enum test runs first and uses isAssignableFrom on the runtime class, so enum
            // values never reach the literal branch.
            elements.add(Enum.class.isAssignableFrom(valueClass) ? new EnumAnnotationArgument(null, (Enum) value)
                    : value instanceof Annotation ? new NestedAnnotationArgument(null, (Annotation) value)
                    : value instanceof Object[] ? new ArrayAnnotationArgument(null, (Object[]) value)
                    : value instanceof Class ? new ClassAnnotationArgument(null, (Class) value)
                    : new LiteralAnnotationArgument(value, null));
        }
        return elements;
    }
}
