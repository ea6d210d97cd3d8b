package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * The swim event's shells, kept in preferences: the start button spends 300 of them and a watched
 * reward ad gives SHELLS_FOR_AD.
 */
class ShellViewModel(application: Application) : AndroidViewModel(application) {

    /** The shell count. */
    val taskLog: LiveData<Int> = shells

    init {
        if (shells.value == null) {
            shells.value = PrefsUtil.getInt(application, 0, KEY)
        }
    }

    companion object {
        private const val KEY = "prefSwimShellCount"
        const val SHELLS_FOR_AD = 200

        private val shells = MutableLiveData<Int>()

        /** Spends shells: what is left after the spending is given. */
        @JvmStatic
        fun consume(left: Int) = store(left)

        @JvmStatic
        fun add(count: Int) = store((shells.value ?: PrefsUtil.getInt(PrefsUtil.appContext(), 0, KEY)) + count)

        private fun store(count: Int) {
            PrefsUtil.putInt(PrefsUtil.appContext(), count, KEY)
            shells.postValue(count)
        }
    }
}
