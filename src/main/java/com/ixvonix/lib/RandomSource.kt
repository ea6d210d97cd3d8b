package com.ixvonix.lib

import kotlin.random.Random

/** Kotlin's default random source, under the names the sampling checks use. */
object RandomSource {
    @JvmField val Default: Random = Random.Default
    @JvmField val default: Random = Random.Default
    @JvmField val defaultRandom: Random = Random.Default

    /** A random int from [from] (inclusive) to [until] (exclusive). */
    @JvmStatic fun nextInt(from: Int, until: Int): Int = Random.nextInt(from, until)
}
