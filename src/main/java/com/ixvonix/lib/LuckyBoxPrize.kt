package com.ixvonix.lib

/**
 * One slot of the lucky box wheel: the reward type (0 hints, 1 gems, 2 unlocked pictures), how many,
 * its draw weight and the wheel angle that stops on it.
 */
class LuckyBoxPrize(val type: Int, var count: Int, var weight: Int, var angle: Float) {
    companion object {
        /** The eight slots clockwise, 45 degrees apart. */
        @JvmField
        val prizes = listOf(
            LuckyBoxPrize(0, 1, 15, 0f),
            LuckyBoxPrize(1, 5, 30, 45f),
            LuckyBoxPrize(2, 1, 30, 90f),
            LuckyBoxPrize(0, 3, 5, 135f),
            LuckyBoxPrize(1, 15, 10, 180f),
            LuckyBoxPrize(2, 2, 10, 225f),
            LuckyBoxPrize(0, 5, 1, 270f),
            LuckyBoxPrize(1, 25, 2, 315f)
        )

        /** Index in [prizes] of the n-th slot (0-based) of the type. */
        @JvmStatic
        fun prizeIndex(type: Int, n: Int): Int = prizes.indices.filter { prizes[it].type == type }[n]
    }
}
