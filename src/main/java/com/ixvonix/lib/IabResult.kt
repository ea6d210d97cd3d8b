package com.ixvonix.lib

/** A billing answer (Play's response code and debug message) as the repository reads it. */
data class IabResult(val responseCode: Int, val debugMessage: String)
