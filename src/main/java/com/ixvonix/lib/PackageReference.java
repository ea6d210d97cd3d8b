/*
 * Declaration container identified only by its Java class. Equality and hash code use jClass
 * alone, and toString notes that Kotlin reflection is not available.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;

public final class PackageReference implements ClassBasedDeclarationContainer {
    public final Class<?> jClass;

    /**
     * moduleName is accepted but not stored, so two references to the same class are equal
     * whatever module name they were given.
     */
    public PackageReference(Class<?> jClass, String moduleName) {
        Intrinsics.checkNotNullParameter(jClass, "jClass");
        this.jClass = jClass;
    }

    @Override
    public final Class<?> getJClass() {
        return jClass;
    }

    public final boolean equals(Object other) {
        return (other instanceof PackageReference) && Intrinsics.areEqual(jClass, ((PackageReference) other).jClass);
    }

    public final int hashCode() {
        return jClass.hashCode();
    }

    public final String toString() {
        return jClass.toString() + " (Kotlin reflection is not available)";
    }
}
