package com.norsalix.art.model

/**
 * These type codes are strings, not ints.
 */
const val TYPE_PAGER = "4"

const val TYPE_THEME = "2"

const val TYPE_APK = "11"

const val TYPE_SEARCH = "12"
