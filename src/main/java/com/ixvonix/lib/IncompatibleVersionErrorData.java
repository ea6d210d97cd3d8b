/*
 * Value object describing a version mismatch: the actual and expected versions, a file path and a
 * class id. Equality, hashing and toString all cover the same four fields.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;

public final class IncompatibleVersionErrorData<T> {
    public final T actualVersion;
    public final T expectedVersion;
    public final String filePath;
    public final ClassId classId;

    /**
     * filePath and classId must be non-null and are checked through Intrinsics. The two versions
     * may be null and are stored through an unchecked cast to T.
     */
    public IncompatibleVersionErrorData(Version actualVersion, Version expectedVersion, String filePath, ClassId classId) {
        Intrinsics.checkNotNull(filePath, "filePath");
        Intrinsics.checkNotNull(classId, "classId");
        this.actualVersion = (T) actualVersion;
        this.expectedVersion = (T) expectedVersion;
        this.filePath = filePath;
        this.classId = classId;
    }

    @Override
    public final String toString() {
        StringBuilder n = StringBuilders.newBuilder("IncompatibleVersionErrorData(actualVersion=");
        n.append(this.actualVersion);
        n.append(", expectedVersion=");
        n.append(this.expectedVersion);
        n.append(", filePath=");
        n.append(this.filePath);
        n.append(", classId=");
        n.append(this.classId);
        n.append(')');
        return n.toString();
    }

    @Override
    public final int hashCode() {
        T t = this.actualVersion;
        int i = 0;
        // Fields are combined in the order actual, expected, filePath, classId with multiplier 31,
        // and a null version counts as 0. For example, with both versions null the partial value
        // is (0*31 + 0)*31 = 0 before filePath is folded in and classId's hash is added.
        int hashCode = (t == null ? 0 : t.hashCode()) * 31;
        T t2 = this.expectedVersion;
        if (t2 != null) {
            i = t2.hashCode();
        }
        return this.classId.hashCode() + BundleBuilder.addHashCode(this.filePath, (hashCode + i) * 31, 31);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IncompatibleVersionErrorData)) {
            return false;
        }
        IncompatibleVersionErrorData incompatibleVersionErrorData = (IncompatibleVersionErrorData) obj;
        // Compares all four fields with null-tolerant areEqual, the same fields hashCode uses, so
        // equal objects hash alike.
        if (!Intrinsics.areEqual(this.actualVersion, incompatibleVersionErrorData.actualVersion) || !Intrinsics.areEqual(this.expectedVersion, incompatibleVersionErrorData.expectedVersion) || !Intrinsics.areEqual(this.filePath, incompatibleVersionErrorData.filePath) || !Intrinsics.areEqual(this.classId, incompatibleVersionErrorData.classId)) {
            return false;
        }
        return true;
    }
}
