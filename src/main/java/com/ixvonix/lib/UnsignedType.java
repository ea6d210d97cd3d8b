/*
 * Lists Kotlin's four unsigned types, keeping for each its class id, its short name and the class
 * id of its matching array type.
 */
package com.ixvonix.lib;

public enum UnsignedType {
    UBYTE(ClassId.fromString("kotlin/UByte", false)),
    USHORT(ClassId.fromString("kotlin/UShort", false)),
    UINT(ClassId.fromString("kotlin/UInt", false)),
    ULONG(ClassId.fromString("kotlin/ULong", false));
    
    public final ClassId arrayClassId;
    public final Name shortName;
    public final ClassId classId;

    private UnsignedType(ClassId classId) {
        this.classId = classId;
        Name shortClassName = classId.getShortClassName();
        KtIntrinsics.checkNotNullExpression(shortClassName, "classId.shortClassName");
        this.shortName = shortClassName;
        // The array class shares the element's package, and its name joins Array and the short
        // name through KtIntrinsics.concat.
        this.arrayClassId = new ClassId(classId.getPackageName(), Name.of(KtIntrinsics.concat("Array", shortClassName.asString())));
    }
}
