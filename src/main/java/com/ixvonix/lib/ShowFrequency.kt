package com.ixvonix.lib

/** An ad space shows on every count-th chance (1: on each). */
class ShowFrequency(@JvmField val count: Int)
