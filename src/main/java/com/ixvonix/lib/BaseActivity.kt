package com.ixvonix.lib

/** The plain screen base under its library name: the same class as HideNavigationBarActivity. */
typealias BaseActivity = com.norsalix.art.activity.HideNavigationBarActivity
