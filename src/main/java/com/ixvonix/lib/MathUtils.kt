package com.ixvonix.lib

import android.graphics.Path
import androidx.core.graphics.PathParser

object MathUtils {
    /**
     * Builds a Path from SVG path data ("M10 10 L20 10 Z"); malformed data throws.
     */
    @JvmStatic
    fun parsePath(pathData: String): Path = PathParser.createPathFromPathData(pathData)
}
