/*
 * A filterIndexed predicate that keeps index 0 and every label with a blank id, and drops the days
 * of folded months.
 */
package com.ixvonix.lib

import com.norsalix.art.model.PaintingTaskBrief

class ShownDateFilter(private val adapter:DailyTasksAdapter) : (Int, PaintingTaskBrief) -> Boolean {
    override fun invoke(p1: Int, p2: PaintingTaskBrief): Boolean {
        if (p1 == 0 || p2.id.isBlank()) {
            return true
        }
        return null == adapter.monthEntries.find { it.second == p2.dateMonth }
    }
}
