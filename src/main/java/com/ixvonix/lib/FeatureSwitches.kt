package com.ixvonix.lib

/** The running switches under their other name: the same object as AppFlags. */
typealias FeatureSwitches = AppFlags
