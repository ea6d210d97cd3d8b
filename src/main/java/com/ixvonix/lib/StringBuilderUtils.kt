package com.ixvonix.lib

object StringBuilderUtils {
    @JvmStatic
    fun newBuilder(text: String): StringBuilder = StringBuilder(text)
}
