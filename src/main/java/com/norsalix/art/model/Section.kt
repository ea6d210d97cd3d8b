/*
 * Models one paintable area as an Android Path, filled either from JSON by parseSection or from
 * points by addPoints. Hit tests rasterise the path into a Region clipped to the cached bounds
 * from regionRect, so isInRegion and getIntersection work on whole pixels while isIntersect works
 * on the vector path. The path and regionRect getters return copies, so callers cannot alter the
 * stored path or the cached bounds.
 */
package com.norsalix.art.model

import android.graphics.Path
import android.graphics.Point
import android.graphics.RectF
import android.graphics.Region
import android.text.TextUtils
import com.ixvonix.lib.MathUtils
import com.ixvonix.lib.StringSplitter
import org.json.JSONException
import org.json.JSONObject

class Section(val id: Int) {

    companion object {
        private const val KEY_ID = "id"
        private const val KEY_PATH = "path"
        private const val KEY_LABEL_POS = "label_pos"

        @Throws(JSONException::class)
        fun parseSection(sectionObj: JSONObject, gid: Int): Section {
            val section = Section(sectionObj.getInt(KEY_ID))
            section.groupId = gid.toString()
            val path = sectionObj.getString(KEY_PATH)
            section.sectionString = path
            section.setPath(MathUtils.parsePath(path))
            if (sectionObj.has(KEY_LABEL_POS)) {
                val labelPosStr = sectionObj.getString(KEY_LABEL_POS)
                var labelPos: LabelPos
                if (TextUtils.isEmpty(labelPosStr)) {
                    labelPos = LabelPos()
                } else {
                    val tokens: List<String> = StringSplitter.split(labelPosStr, arrayOf(" "))
                    if (tokens.size < 3) {
                        labelPos = LabelPos()
                    } else {
                        var x = 0
                        var y = 0
                        var r = 0
                        try {
                            x = tokens[0].toInt()
                        } catch (e: NumberFormatException) {
                        }
                        try {
                            y = tokens[1].toInt()
                        } catch (e: NumberFormatException) {
                        }
                        try {
                            r = tokens[2].toInt()
                        } catch (e: NumberFormatException) {
                        }
                        labelPos = LabelPos(x, y, r)
                    }
                }
                section.labelPos = labelPos
            }
            return section
        }
    }

    var sectionString = ""
    var groupId: String = ""
    var labelPos: LabelPos = LabelPos()
        private set

    val path: Path
        get() = Path(sectionPath)

    private val sectionPath: Path = Path()
    private var regionRectF: RectF? = null

    fun addPoints(points: List<Point>) {
        // An empty list returns early and keeps the current path. Otherwise the old path is
        // replaced by a closed polygon through the points in list order.
        if (points.isEmpty()) {
            return
        }
        sectionPath.reset()
        val size = points.size
        for (i in 0 until size) {
            val point = points[i]
            if (sectionPath.isEmpty) {
                sectionPath.moveTo(point.x.toFloat(), point.y.toFloat())
            } else {
                sectionPath.lineTo(point.x.toFloat(), point.y.toFloat())
            }
        }
        sectionPath.close()
    }

    private fun setPath(points: Path) {
        sectionPath.reset()
        sectionPath.addPath(points)
        // With EVEN_ODD, areas enclosed by two overlapping contours count as outside, so inner
        // contours of a parsed outline cut holes that hit tests then miss.
        sectionPath.fillType = Path.FillType.EVEN_ODD
    }

    private fun getSectionRegion(): Region {
        val sectionRegion = Region()
        val region = regionRect
        sectionRegion.setPath(sectionPath,
            Region(region.left.toInt(), region.top.toInt(), region.right.toInt(), region.bottom.toInt()))
        return sectionRegion
    }

    val regionRect: RectF
        get() {
            // Bounds are computed from sectionPath on first access only and reused by every later
            // call.
            if (regionRectF == null) {
                val rectF = RectF()
                regionRectF = rectF
                sectionPath.computeBounds(rectF, true)
            }
            return RectF(regionRectF)
        }

    fun isInRegion(point: Point): Boolean {
        return isInRegion(point.x, point.y)
    }

    fun isIntersect(targetPath: Path): Boolean {
        val tempSectionPath = Path(sectionPath)
        // op runs on a copy so that sectionPath is not replaced by the intersection. A true result
        // from op only means the operation succeeded, so the emptiness check decides whether the
        // shapes overlap.
        return tempSectionPath.op(targetPath, Path.Op.INTERSECT) && !tempSectionPath.isEmpty
    }

    fun isInRegion(x: Int, y: Int): Boolean {
        return getSectionRegion().contains(x, y)
    }

    fun getIntersection(targetRegion: Region): Region {
        val intersect = Region()
        intersect.op(getSectionRegion(), targetRegion, Region.Op.INTERSECT)
        return intersect
    }
}
