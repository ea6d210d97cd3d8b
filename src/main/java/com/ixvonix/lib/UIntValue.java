/*
 * Constant value typed as Kotlin's unsigned Int; its type is looked up in a given module.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;

public final class UIntValue extends IntValue {
    public UIntValue(int i) {
        super(i);
    }

    @Override
    public final ContentSource getType(ModuleDescriptor moduleDescriptor) {
        ClassId classId;
        Intrinsics.checkNotNullParameter(moduleDescriptor, "module");
        classId = StandardNames.FqNames.uInt;
        // If the module has no UInt class, an error type is returned instead of null.
        ClassDescriptor findClass = ModuleUtils.findClass(moduleDescriptor, classId);
        KotlinType defaultType = findClass == null ? null : findClass.getDefaultType();
        return defaultType == null ? ErrorUtils.createErrorType("Unsigned type UInt not found") : defaultType;
    }

    @Override
    public final String toString() {
        // The stored int prints with its sign; for example, -1 gives "-1.toUInt()" rather than its
        // unsigned value.
        return ((Number) this.value).intValue() + ".toUInt()";
    }
}
