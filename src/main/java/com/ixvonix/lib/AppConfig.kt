package com.ixvonix.lib

/** The build switches under their other name: the same object as FeatureFlags. */
typealias AppConfig = FeatureFlags
