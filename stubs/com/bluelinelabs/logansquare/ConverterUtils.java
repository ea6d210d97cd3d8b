// Part of the LoganSquare Retrofit converter stand-in (com.github.aurae.retrofit2, not served): like
// the converter's own helper, it sits in LoganSquare's package to reach its package-private
// ConcreteParameterizedType, which turns a reflected generic type (e.g. ResultData<ThemeInfo>) into
// the ParameterizedType LoganSquare.mapperFor takes.
package com.bluelinelabs.logansquare;

import java.lang.reflect.Type;

public final class ConverterUtils {
    private ConverterUtils() {
    }

    public static <T> ParameterizedType<T> parameterizedTypeOf(Type type) {
        return new ParameterizedType.ConcreteParameterizedType<>(type);
    }
}
