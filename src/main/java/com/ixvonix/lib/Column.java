package com.ixvonix.lib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Runtime retention lets the column settings be read from fields by reflection.
 */
@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface Column {

    /**
     * @return name of the column in the database.
     */
    String name();

    boolean notNull() default false;

    boolean unique() default false;
}
