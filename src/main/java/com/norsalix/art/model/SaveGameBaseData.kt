package com.norsalix.art.model

import android.content.Context

/** A cloud save record: merged with the local data before upload, applied to it after download. */
abstract class SaveGameBaseData {
    abstract fun applyToLocal(context: Context)

    abstract fun mergeLocalData(context: Context, replace: Boolean, forceSync: Boolean)
}
