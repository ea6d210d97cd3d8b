package com.ixvonix.lib

object AdapterFactory {
    @JvmStatic
    fun compare(a: Int, b: Int): Int = a.compareTo(b)
}
