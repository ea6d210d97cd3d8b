package com.ixvonix.lib

/** The event reporter under its other name: the same class as Analytics. */
typealias EventReporter = Analytics
