package com.ixvonix.lib

/** The MAX interstitials under their other name: the same object as AdController4. */
typealias AdManager2 = AdController4
