package com.norsalix.art.activity

import androidx.lifecycle.Observer
import com.ixvonix.lib.Resource

class ResultObserver<T> : Observer<T> {
    /**
     * A value that is not a Resource makes the cast throw ClassCastException.
     */
    override fun onChanged(it: T) {
        // Only the type of the value is checked
        val result = it as Resource<*>
    }
}
