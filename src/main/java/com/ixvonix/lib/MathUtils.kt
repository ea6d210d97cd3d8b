package com.ixvonix.lib

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModel
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.Fragment
import android.graphics.Path
import androidx.core.graphics.PathParser

object MathUtils {
    /**
     * Builds a Path from SVG path data ("M10 10 L20 10 Z"); malformed data throws.
     */
    @JvmStatic
    fun parsePath(pathData: String): Path = PathParser.createPathFromPathData(pathData)

    @JvmStatic
    fun roundToInt(value: Float): Int = CommonHelpers.roundToInt(value)

    @JvmStatic
    fun toInt(value: Float): Int = CommonHelpers.roundToInt(value)

    @JvmStatic
    fun dpToPx(dp: Float): Float = CommonHelpers.dpToPx(dp)

    @JvmStatic
    fun <T> singletonList(element: T): List<T> = listOf(element)

    /** The fragment's view model of that class, made by the default factory. */
    @JvmStatic
    fun <T : ViewModel> getViewModel(type: Class<T>, owner: Fragment): T = ViewModelProvider(owner).get(type)

    @JvmStatic
    fun <T : ViewModel> getViewModel(type: Class<T>, owner: FragmentActivity): T = ViewModelProvider(owner).get(type)
}
