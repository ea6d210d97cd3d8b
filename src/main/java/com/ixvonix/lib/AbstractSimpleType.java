/*
 * Base for simple types: asSimpleType returns the object itself, while subclasses supply variants
 * with changed nullability, annotations or attributes.
 */
package com.ixvonix.lib;

public abstract class AbstractSimpleType extends ContentSource {
    @Override
    public final AbstractSimpleType asSimpleType() {
        return this;
    }

    public abstract AbstractSimpleType makeNullableAsSpecified(boolean nullable);

    public abstract AbstractSimpleType replaceAnnotations(TypeAnnotations annotations);

    public abstract AbstractSimpleType replaceAttributes(KotlinTypeRefiner refiner);
}
