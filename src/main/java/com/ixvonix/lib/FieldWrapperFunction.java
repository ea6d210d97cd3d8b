/*
 * Singleton one-argument function reference to the FieldWrapper constructor: its name and JVM
 * signature describe that constructor, and invoke casts the argument to Field, rejects null and
 * returns a new FieldWrapper around it.
 */
package com.ixvonix.lib;

import java.lang.reflect.Field;
import kotlin.jvm.internal.Intrinsics;

public final class FieldWrapperFunction extends FunctionRef implements UnaryFunction {
    public static final FieldWrapperFunction INSTANCE = new FieldWrapperFunction();

    public FieldWrapperFunction() {
        super(1);
    }

    @Override
    public final String getName() {
        return "<init>";
    }

    @Override
    public final DeclarationOwner getOwner() {
        return ReflectionHelper.ownerFor(FieldWrapper.class);
    }

    @Override
    public final String getSignature() {
        return "<init>(Ljava/lang/reflect/Field;)V";
    }

    @Override
    public final Object invoke(Object o) {
        Field field = (Field) o;
        Intrinsics.checkNotNullParameter(field, "p0");
        return new FieldWrapper(field);
    }
}
