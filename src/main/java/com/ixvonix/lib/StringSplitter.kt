package com.ixvonix.lib

object StringSplitter {
    /**
     * Splits on any of the delimiters; an empty text gives one empty part.
     */
    @JvmStatic
    fun split(text: CharSequence, delimiters: Array<String>): List<String> = text.split(*delimiters)

    @JvmStatic
    fun trim(text: String): CharSequence = text.trim()

    @JvmStatic
    fun lastIndex(text: CharSequence): Int = text.lastIndex

    @JvmStatic
    fun contains(text: CharSequence, other: CharSequence, ignoreCase: Boolean): Boolean = text.contains(other, ignoreCase)
}
