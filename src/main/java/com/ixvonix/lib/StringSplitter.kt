package com.ixvonix.lib

object StringSplitter {
    /**
     * Splits on any of the delimiters; an empty text gives one empty part.
     */
    @JvmStatic
    fun split(text: CharSequence, delimiters: Array<String>): List<String> = text.split(*delimiters)
}
