package com.ixvonix.lib

/** Cloud save under its other name: the same object as SyncManager. */
typealias CloudSyncHelper = SyncManager
