/*
 * Identifies a class by package and simple name, with optional parent and original names that the
 * only constructor leaves null. toString renders a slash path, while equality and hashing compare
 * all four fields, treating the two nullable ones as equal when both are null.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;

public final class ClassId {
    public final FqName packageName;
    public final FqName parentName;
    public final Name name;
    public final FqName originalName;

    static {
        // Evaluated only for its effect at class load; the result is not kept.
        FqName.topLevel(Name.special("<local>"));
    }

    /**
     * Only packageName is null-checked; name is stored as given, so hashCode throws if name is
     * null.
     */
    public ClassId(FqName packageName, Name name) {
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        this.packageName = packageName;
        this.parentName = null;
        this.name = name;
        this.originalName = null;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        String strB = this.packageName.asString();
        Intrinsics.checkNotNullExpressionValue(strB, "packageName.asString()");
        // Package dots become slashes and a slash follows: a package rendering as a.b gives a/b/
        // before any parent and the name.
        sb.append(StringUtils.replace(strB, '.', '/'));
        sb.append("/");
        FqName fqName = this.parentName;
        if (fqName != null) {
            sb.append(fqName);
            sb.append(".");
        }
        sb.append(this.name);
        String string = sb.toString();
        Intrinsics.checkNotNullExpressionValue(string, "StringBuilder().apply(builderAction).toString()");
        return string;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClassId)) {
            return false;
        }
        ClassId classId = (ClassId) obj;
        if (!Intrinsics.areEqual(this.packageName, classId.packageName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.parentName, classId.parentName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, classId.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.originalName, classId.originalName)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines fields in declaration order with the usual 31 multiplier; a null parent or
        // original contributes 0.
        int i = this.packageName.hashCode() * 31;
        FqName parent = this.parentName;
        int i1 = (i + (parent == null ? 0 : parent.hashCode())) * 31;
        int i2 = (this.name.hashCode() + i1) * 31;
        FqName original = this.originalName;
        return i2 + (original != null ? original.hashCode() : 0);
    }
}
