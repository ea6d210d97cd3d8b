// Stand-in for the LoganSquare Retrofit converter (com.github.aurae.retrofit2, not served): reads
// and writes bodies through LoganSquare's mappers (LoganSquare.mapperFor / serialize).
package com.github.aurae.retrofit2;

import com.bluelinelabs.logansquare.ConverterUtils;
import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class LoganSquareConverterFactory extends Converter.Factory {
    private static final MediaType JSON = MediaType.get("application/json; charset=UTF-8");

    public static LoganSquareConverterFactory create() {
        return new LoganSquareConverterFactory();
    }

    private LoganSquareConverterFactory() {
    }

    /** The element class of List<E> and Map<String, E>, or null for other types. */
    private static Class<?> elementClass(Type type, Class<?> container) {
        if (type instanceof ParameterizedType && getRawType(type) == container) {
            Type[] args = ((ParameterizedType) type).getActualTypeArguments();
            return getRawType(args[args.length - 1]);
        }
        return null;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        Class<?> listElement = elementClass(type, List.class);
        Class<?> mapElement = elementClass(type, Map.class);
        if (listElement != null) {
            JsonMapper mapper = LoganSquare.mapperFor(listElement);
            return body -> {
                try (ResponseBody b = body) {
                    return mapper.parseList(b.byteStream());
                }
            };
        }
        if (mapElement != null) {
            JsonMapper mapper = LoganSquare.mapperFor(mapElement);
            return body -> {
                try (ResponseBody b = body) {
                    return mapper.parseMap(b.byteStream());
                }
            };
        }
        com.bluelinelabs.logansquare.ParameterizedType parameterized = ConverterUtils.parameterizedTypeOf(type);
        if (!LoganSquare.supports(parameterized)) {
            return null;
        }
        JsonMapper mapper = LoganSquare.mapperFor(parameterized);
        return body -> {
            try (ResponseBody b = body) {
                return mapper.parse(b.byteStream());
            }
        };
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
            Annotation[] methodAnnotations, Retrofit retrofit) {
        Class<?> listElement = elementClass(type, List.class);
        Class<?> mapElement = elementClass(type, Map.class);
        if (listElement != null) {
            return value -> RequestBody.create(JSON, LoganSquare.serialize((List) value, (Class) listElement));
        }
        if (mapElement != null) {
            return value -> RequestBody.create(JSON, LoganSquare.serialize((Map) value, (Class) mapElement));
        }
        com.bluelinelabs.logansquare.ParameterizedType parameterized = ConverterUtils.parameterizedTypeOf(type);
        if (!LoganSquare.supports(parameterized)) {
            return null;
        }
        return value -> RequestBody.create(JSON, LoganSquare.serialize(value, parameterized));
    }
}
