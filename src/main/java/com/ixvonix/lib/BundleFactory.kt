package com.ixvonix.lib

import android.os.Bundle

object BundleFactory {
    @JvmStatic
    fun concat(prefix: String, value: Any?): String = prefix + value

    @JvmStatic
    fun createBundle(key: String, value: String?): Bundle = CommonHelpers.bundleOf(key, value)

    @JvmStatic
    fun bundleOf(key: String, value: String?, secondKey: String, secondValue: String?): Bundle =
        CommonHelpers.bundleOf(key, value, secondKey, secondValue)

    @JvmStatic
    fun create(key: String, value: String?, secondKey: String, secondValue: String?): Bundle =
        CommonHelpers.bundleOf(key, value, secondKey, secondValue)

    @JvmStatic
    fun of(key: String, value: String?, secondKey: String, secondValue: String?): Bundle =
        CommonHelpers.bundleOf(key, value, secondKey, secondValue)

    @JvmStatic
    fun ofPairs(key: String, value: String?, secondKey: String, secondValue: String?): Bundle =
        CommonHelpers.bundleOf(key, value, secondKey, secondValue)

    /** One step of a data class's hash: the sum with the field's hash (0 for null), times the multiplier. */
    @JvmStatic
    fun combineHash(field: Any?, hash: Int, multiplier: Int): Int = BundleBuilder.addHashCode(field, hash, multiplier)
}
