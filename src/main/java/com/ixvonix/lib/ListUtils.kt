package com.ixvonix.lib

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
}
