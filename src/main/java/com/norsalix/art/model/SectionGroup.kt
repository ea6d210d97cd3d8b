/*
 * Groups the sections under one id and resolves touches against them or picks one of them.
 * parseSectionGroup builds the group from JSON. handleTouch and randomlySelectSection scan
 * sectionList in list order, skipping null entries and ids in exclude, so list order decides which
 * section wins.
 */
package com.norsalix.art.model

import android.graphics.Color
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Region
import androidx.annotation.ColorInt
import com.ixvonix.lib.AppUtils
import org.json.JSONException
import org.json.JSONObject

class SectionGroup(val id: Int) {

    companion object {
        private const val KEY_ID = "id"

        private const val KEY_SECTION_LIST = "section_list"

        private const val KEY_DELEGATE_COLOR = "delegate_color"

        private const val TOUCH_THRESHOLD_DP = 6f

        @Throws(JSONException::class)
        fun parseSectionGroup(groupObj: JSONObject): SectionGroup {
            val id = groupObj.getInt(KEY_ID)
            val sectionGroup = SectionGroup(id)
            if (groupObj.has(KEY_DELEGATE_COLOR)) {
                sectionGroup.delegateColor = Color.parseColor(groupObj.getString(KEY_DELEGATE_COLOR))
            }
            val regionArray = groupObj.getJSONArray(KEY_SECTION_LIST)
            repeat(regionArray.length()) {
                val sectionObject = regionArray.getJSONObject(it)
                val section = Section.parseSection(sectionObject, id)
                if (section.labelPos.radius > 0) {
                    sectionGroup.sectionList.add(section)
                }
            }
            return sectionGroup
        }
    }

    val sectionList: MutableList<Section?> = mutableListOf()

    var isLock = false

    var hasUnexecutedSections = true

    var activated = false

    @ColorInt
    var delegateColor = -1

    /**
     * A direct hit always wins over a near miss. The second pass runs only when no section
     * contains the point, and it returns the first section whose pixel region overlaps a circle of
     * TOUCH_THRESHOLD_DP, in pixels, around the point. Null means neither pass found a section.
     */
    fun handleTouch(x: Int, y: Int, exclude: Collection<Int> = emptySet()): Section? {
        for (section in sectionList) {
            section?.let {
                if (!exclude.contains(it.id)) {
                    if (it.isInRegion(x, y)) {
                        return it
                    }
                }
            }
        }

        // No direct hit: accept a section touched by a small circle around the point
        val threshold = AppUtils.dpToPx(TOUCH_THRESHOLD_DP)
        for (section in sectionList) {
            section?.let {
                if (!exclude.contains(it.id)) {
                    val path = Path()
                    path.addCircle(x.toFloat(), y.toFloat(), threshold, Path.Direction.CW)
                    val region = Region()
                    val bounds = RectF()
                    path.computeBounds(bounds, true)
                    region.setPath(path,
                        Region(bounds.left.toInt(), bounds.top.toInt(), bounds.right.toInt(), bounds.bottom.toInt()))

                    val intersect = it.getIntersection(region)
                    if (!intersect.isEmpty) {
                        return it
                    }
                }
            }
        }
        return null
    }

    /**
     * The choice is not random: the first non-null section whose id is not excluded is returned,
     * or null if none remains.
     */
    fun randomlySelectSection(exclude: Collection<Int> = emptySet()): Section? {
        for (section in sectionList) {
            if (section != null && !exclude.contains(section.id)) {
                return section
            }
        }
        return null
    }

    override fun toString(): String {
        return "SectionGroup, id: $id"
    }
}
