/*
 * Runtime-retained annotation, usable on types and type uses, that names a KSerializer class for
 * the annotated element. Because it is kept at runtime, reflection can read it.
 */
package com.ixvonix.lib;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlinx.serialization.KSerializer;

@Documented
@Target({ElementType.TYPE, ElementType.TYPE_USE})
@Retention(RetentionPolicy.RUNTIME)
public @interface WithSerializer {
    // When omitted, with defaults to the KSerializer interface itself rather than a concrete
    // serializer.
    Class<? extends KSerializer> with() default KSerializer.class;
}
