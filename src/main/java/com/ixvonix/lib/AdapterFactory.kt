package com.ixvonix.lib

import android.graphics.Color
import android.graphics.Paint
import android.util.Xml
import androidx.core.graphics.PathParser
import org.xmlpull.v1.XmlPullParser
import java.io.File
import java.io.Reader
import java.io.StringReader

object AdapterFactory {
    /** The subpage key of the badge quests' picture list. */
    const val BADGE_LIST = "badge_list"

    @JvmStatic
    fun compare(a: Int, b: Int): Int = a.compareTo(b)

    @JvmStatic
    fun compareLongs(a: Long, b: Long): Int = a.compareTo(b)

    /**
     * Reads the <path> elements of a contour SVG file into pathList, replacing what it held when
     * clear is set. False when the file cannot be read or parsed.
     */
    @JvmStatic
    fun loadFromFile(pathList: MutableList<PathPaint>, svgFile: File, clear: Boolean): Boolean {
        if (clear) pathList.clear()
        return try {
            svgFile.reader().use { readPaths(pathList, it) }
        } catch (e: Exception) {
            AppLogger.e("AdapterFactory", "loadFromFile ${svgFile.path}", e)
            false
        }
    }

    /**
     * Same as loadFromFile for SVG text already in memory; the list is replaced.
     */
    @JvmStatic
    fun loadFromCache(pathList: MutableList<PathPaint>, svg: String): Boolean {
        pathList.clear()
        return try {
            readPaths(pathList, StringReader(svg))
        } catch (e: Exception) {
            AppLogger.e("AdapterFactory", "loadFromCache", e)
            false
        }
    }

    private fun readPaths(pathList: MutableList<PathPaint>, reader: Reader): Boolean {
        val parser = Xml.newPullParser()
        parser.setInput(reader)
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType != XmlPullParser.START_TAG || parser.name != "path") continue
            val data = parser.getAttributeValue(null, "d") ?: continue
            val fill = parser.getAttributeValue(null, "fill")
            val stroke = parser.getAttributeValue(null, "stroke")
            val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
            // SVG fills black when fill is absent.
            if (fill == "none") {
                fillPaint.style = Paint.Style.STROKE
            } else {
                fillPaint.style = Paint.Style.FILL
                fillPaint.color = if (fill == null) Color.BLACK else Color.parseColor(fill)
            }
            val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
            if (stroke == null || stroke == "none") {
                strokePaint.style = Paint.Style.FILL
            } else {
                strokePaint.style = Paint.Style.STROKE
                strokePaint.color = Color.parseColor(stroke)
                strokePaint.strokeWidth = parser.getAttributeValue(null, "stroke-width")?.toFloatOrNull() ?: 1f
            }
            pathList.add(PathPaint(PathParser.createPathFromPathData(data), fillPaint, strokePaint))
        }
        return true
    }
}
