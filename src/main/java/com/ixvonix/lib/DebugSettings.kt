package com.ixvonix.lib

/** The debug switches under their other name: the same object as AppFlags. */
typealias DebugSettings = AppFlags
