/*
 * Plain holder for a signed count and the last sign date as text.
 */
package com.norsalix.art.model

data class SignRecordInfo(
    var signedCount: Int = 0,
    var lastSignDate: String = ""
)
