package com.ixvonix.lib

/**
 * One entry of the colour-number list under the picture: the group id is the number shown.
 */
data class ColorGroupItem(val id: Int, val color: Int, val isLock: Boolean)
