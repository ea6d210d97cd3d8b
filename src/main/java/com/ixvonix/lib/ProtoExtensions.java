/*
 * Declares lite-protobuf extension descriptors that attach annotation lists, and in two cases
 * single values, to metadata messages for packages, classes, constructors, functions, properties,
 * enum entries, types, type parameters and a settings message. Each descriptor pairs a containing
 * type's default instance with a field number, a field type and a Java class. All of them are
 * created once, during class initialization.
 */
package com.ixvonix.lib;

import java.util.List;

public final class ProtoExtensions {
    /**
     * Singular INT32 extension on PackageProto using field 151, with default value 0 and no
     * message default because the value is a scalar.
     */
    public static final LiteMessage.Extension<PackageProto, Integer> intExtension = LiteMessage.newSingularExtension(PackageProto.DEFAULT_INSTANCE, 0, null, 151, FieldType.INT32, Integer.class);
    public static final LiteMessage.Extension<ClassProto, List<AnnotationProto>> classExtension;
    public static final LiteMessage.Extension<ConstructorProto, List<AnnotationProto>> constructorExtension;
    public static final LiteMessage.Extension<FunctionProto, List<AnnotationProto>> functionExtension;
    public static final LiteMessage.Extension<PropertyProto, List<AnnotationProto>> propertyExtension150;
    public static final LiteMessage.Extension<PropertyProto, List<AnnotationProto>> propertyExtension152;
    public static final LiteMessage.Extension<PropertyProto, List<AnnotationProto>> propertyExtension153;
    public static final LiteMessage.Extension<PropertyProto, AnnotationProto.Argument.Value> propertyValueExtension;
    public static final LiteMessage.Extension<EnumEntryProto, List<AnnotationProto>> enumEntryExtension;
    public static final LiteMessage.Extension<SettingsMessage, List<AnnotationProto>> settingsExtension;
    public static final LiteMessage.Extension<TypeProto, List<AnnotationProto>> typeExtension;
    public static final LiteMessage.Extension<TypeParameterProto, List<AnnotationProto>> typeParameterExtension;

    static {
        classExtension = LiteMessage.newRepeatedExtension(ClassProto.DEFAULT_INSTANCE, AnnotationProto.DEFAULT_INSTANCE, 150, FieldType.MESSAGE, AnnotationProto.class);
        constructorExtension = LiteMessage.newRepeatedExtension(ConstructorProto.DEFAULT_INSTANCE, AnnotationProto.DEFAULT_INSTANCE, 150, FieldType.MESSAGE, AnnotationProto.class);
        functionExtension = LiteMessage.newRepeatedExtension(FunctionProto.DEFAULT_INSTANCE, AnnotationProto.DEFAULT_INSTANCE, 150, FieldType.MESSAGE, AnnotationProto.class);
        // PropertyProto carries four extensions: repeated annotations on fields 150, 152 and 153,
        // and a singular value on 151. These numbers must stay distinct within that one containing
        // type.
        propertyExtension150 = LiteMessage.newRepeatedExtension(PropertyProto.DEFAULT_INSTANCE, AnnotationProto.DEFAULT_INSTANCE, 150, FieldType.MESSAGE, AnnotationProto.class);
        propertyExtension152 = LiteMessage.newRepeatedExtension(PropertyProto.DEFAULT_INSTANCE, AnnotationProto.DEFAULT_INSTANCE, 152, FieldType.MESSAGE, AnnotationProto.class);
        propertyExtension153 = LiteMessage.newRepeatedExtension(PropertyProto.DEFAULT_INSTANCE, AnnotationProto.DEFAULT_INSTANCE, 153, FieldType.MESSAGE, AnnotationProto.class);
        // Singular message extension whose default is the Value default instance, so reading it
        // when unset yields that empty value rather than null.
        propertyValueExtension = LiteMessage.newSingularExtension(PropertyProto.DEFAULT_INSTANCE, AnnotationProto.Argument.Value.DEFAULT_INSTANCE, AnnotationProto.Argument.Value.DEFAULT_INSTANCE, 151, FieldType.MESSAGE, AnnotationProto.Argument.Value.class);
        enumEntryExtension = LiteMessage.newRepeatedExtension(EnumEntryProto.DEFAULT_INSTANCE, AnnotationProto.DEFAULT_INSTANCE, 150, FieldType.MESSAGE, AnnotationProto.class);
        settingsExtension = LiteMessage.newRepeatedExtension(SettingsMessage.DEFAULT_INSTANCE, AnnotationProto.DEFAULT_INSTANCE, 150, FieldType.MESSAGE, AnnotationProto.class);
        typeExtension = LiteMessage.newRepeatedExtension(TypeProto.DEFAULT_INSTANCE, AnnotationProto.DEFAULT_INSTANCE, 150, FieldType.MESSAGE, AnnotationProto.class);
        typeParameterExtension = LiteMessage.newRepeatedExtension(TypeParameterProto.DEFAULT_INSTANCE, AnnotationProto.DEFAULT_INSTANCE, 150, FieldType.MESSAGE, AnnotationProto.class);
    }
}
