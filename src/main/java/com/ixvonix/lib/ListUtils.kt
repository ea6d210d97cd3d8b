package com.ixvonix.lib

import kotlin.random.Random
import android.content.Context

/**
 * Collection helpers shared by the Java and Kotlin code.
 */
object ListUtils {
    @JvmStatic
    fun <T> containsItem(collection: Collection<T>, item: T?): Boolean = collection.contains(item)

    @JvmStatic
    fun <T> first(list: List<T>): T = list.first()

    @JvmStatic
    fun <T> sortedWith(comparator: Comparator<in T>, items: Iterable<T>): List<T> = items.sortedWith(comparator)

    @JvmStatic
    fun <T> toHashSet(items: Iterable<T>): HashSet<T> = items.toHashSet()

    @JvmStatic
    fun <T> toList(items: Iterable<T>): List<T> = items.toList()

    @JvmStatic
    fun <T> toMutableList(items: Collection<T>): MutableList<T> = items.toMutableList()

    /** The element at the index, or null outside the list. */
    @JvmStatic
    fun <T> getOrNull(index: Int, list: List<T>): T? = list.getOrNull(index)

    @JvmStatic
    fun <T> firstOrNull(list: List<T>): T? = list.firstOrNull()

    @JvmStatic
    fun <T> toArrayList(items: Collection<T>): ArrayList<T> = ArrayList(items)

    @JvmStatic
    fun <T> toSet(items: Iterable<T>): Set<T> = items.toSet()

    @JvmStatic
    fun toIntArray(items: Collection<Int>): IntArray = items.toIntArray()

    @JvmStatic
    fun <T> randomOrNull(items: Collection<T>, random: Random): T? = items.randomOrNull(random)

    /**
     * Kotlin's joinToString in its default-argument form: bit i of the mask marks its i-th
     * argument (separator, prefix, postfix, limit, truncated, transform) left at its default.
     */
    @JvmStatic
    fun <T> joinToString(
        items: Iterable<T>,
        separator: CharSequence?,
        prefix: CharSequence?,
        postfix: CharSequence?,
        transform: ((T) -> CharSequence)?,
        mask: Int
    ): String = items.joinToString(
        if (mask and 1 != 0 || separator == null) ", " else separator,
        if (mask and 2 != 0 || prefix == null) "" else prefix,
        if (mask and 4 != 0 || postfix == null) "" else postfix,
        transform = if (mask and 32 != 0) null else transform
    )

    @JvmStatic
    fun isLargeScreen(context: Context?): Boolean = CommonHelpers.isTablet(context)

    @JvmStatic
    fun <T> contains(items: Iterable<T>, element: T): Boolean = items.contains(element)

    @JvmStatic
    fun <T> asSequence(items: Iterable<T>): Sequence<T> = items.asSequence()
}
