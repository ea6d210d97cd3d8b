package com.norsalix.art.activity

import androidx.lifecycle.Observer

class BooleanStateObserver<T> : Observer<T>{
    /**
     * A value of any other type makes the cast throw ClassCastException.
     */
    override fun onChanged(it: T) {
        // Only the type of the value is checked
        val isSyncing = it as Boolean
    }
}
