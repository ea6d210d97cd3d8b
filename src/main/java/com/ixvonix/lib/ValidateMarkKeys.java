/*
 * Holds a single Ktor attribute key named ValidateMark, whose value type is Unit.
 */
package com.ixvonix.lib;

import io.ktor.util.AttributeKey;

import kotlin.Unit;
public final class ValidateMarkKeys {
    public static final AttributeKey<Unit> validateMarkKey = new AttributeKey<>("ValidateMark");
}
