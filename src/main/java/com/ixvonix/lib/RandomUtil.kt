package com.ixvonix.lib

import kotlin.random.Random

/** Kotlin's default random source. */
object RandomUtil {
    @JvmField val Default: Random = Random.Default
    @JvmField val RandomSource: Random = Random.Default
}
