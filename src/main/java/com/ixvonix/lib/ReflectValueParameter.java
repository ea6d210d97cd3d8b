/*
 * Describes one reflected value parameter through its type reference, its annotations, an optional
 * name and a vararg flag. Annotation lookups go through ReflectionUtils, and the name is parsed
 * from text only when requested.
 */
package com.ixvonix.lib;

import java.lang.annotation.Annotation;
import java.util.Collection;
import kotlin.jvm.internal.Intrinsics;

public final class ReflectValueParameter extends ReflectElement implements ValueParameterElement {
    public final Annotation[] annotations;
    public final String nameText;
    public final boolean vararg;
    public final ReflectTypeRef reflectType;

    /**
     * Only the annotation array is null-checked; the type and the name may be null, and a null
     * name later makes getName return null.
     */
    public ReflectValueParameter(ReflectTypeRef reflectType, Annotation[] reflectAnnotations, String nameText, boolean vararg) {
        Intrinsics.checkNotNullParameter(reflectAnnotations, "reflectAnnotations");
        this.reflectType = reflectType;
        this.annotations = reflectAnnotations;
        this.nameText = nameText;
        this.vararg = vararg;
    }

    /**
     * Binding needs no extra work here, so this override is empty.
     */
    @Override
    public final void finishBinding() {
    }

    @Override
    public final Collection getAnnotations() {
        // Converts the stored array through ReflectionUtils on every call; no result is cached.
        return ReflectionUtils.toAnnotationList(this.annotations);
    }

    @Override
    public final AnnotationRef findAnnotation(QualifiedName fqName) {
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        // Searches the same stored array for the given qualified name, after the name has been
        // null-checked.
        return ReflectionUtils.findAnnotation(this.annotations, fqName);
    }

    @Override
    public final IdentifierName getName() {
        String str = this.nameText;
        if (str != null) {
            // Parses the name again on every call instead of keeping the parsed value.
            return IdentifierName.parse(str);
        }
        return null;
    }

    @Override
    public final ReflectTypeRef getType() {
        return this.reflectType;
    }

    @Override
    public final boolean isVararg() {
        return this.vararg;
    }

    @Override
    public final String toString() {
        // For example, "com.ixvonix.lib.ReflectValueParameter: vararg args: T", with "null" printed
        // when there is no name.
        return getClass().getName() + ": " + (this.vararg ? "vararg " : "") + getName() + ": " + this.reflectType;
    }
}
