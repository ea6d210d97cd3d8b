package com.ixvonix.lib;

import android.os.Bundle;

/** Bundles, titles and the hash step of the data classes. */
public final class BundleBuilder extends CommonHelpers {
    private BundleBuilder() {
    }

    public static Bundle build(String key, String value, String secondKey, String secondValue) {
        return bundleOf(key, value, secondKey, secondValue);
    }

    public static String buildTitle(String first, String second) {
        return first + second;
    }

    /** One step of a data class's hash: the sum with the field's hash (0 for null), times the multiplier. */
    public static int addHashCode(Object field, int hash, int multiplier) {
        return (hash + (field == null ? 0 : field.hashCode())) * multiplier;
    }

    public static int mixHash(Object field, int hash, int multiplier) {
        return addHashCode(field, hash, multiplier);
    }
}
