package com.ixvonix.lib

/** An ad location under its other name: the same class as AdType. */
typealias AdLocation = AdType
