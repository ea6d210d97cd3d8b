/*
 * Fixed set of target pages, each paired with a lowercase string value.
 */
package com.norsalix.art.model

enum class TargetPageEnum(val value: String) {
    TARGET_PAGE_ALL("all"),
    TARGET_PAGE_DAILY("daily"),
    TARGET_PAGE_CATEGORY("category"),
    TARGET_PAGE_RECOMMEND("recommend")
}
