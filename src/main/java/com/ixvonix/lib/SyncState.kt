package com.ixvonix.lib

/** The last cloud-sync state ("NONE", "SYNCING", "SYNCED", "FAILED", ...) and when it last synced. */
data class SyncState(val status: String, val time: String)
