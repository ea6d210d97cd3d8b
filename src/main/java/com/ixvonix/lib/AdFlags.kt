package com.ixvonix.lib

/** The ad switches under their other name: the same object as AppFlags. */
typealias AdFlags = AppFlags
