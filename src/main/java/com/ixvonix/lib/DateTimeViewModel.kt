package com.ixvonix.lib

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** Tells the new date (yyyy-MM-dd) each time the day changes while the screen is alive. */
class DateTimeViewModel(application: Application) : AndroidViewModel(application) {

    private val date = MutableLiveData<String>()

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            date.value = CommonHelper.today()
        }
    }

    init {
        application.registerReceiver(receiver, IntentFilter(Intent.ACTION_DATE_CHANGED))
    }

    fun getDateTime(): LiveData<String> = date

    override fun onCleared() {
        getApplication<Application>().unregisterReceiver(receiver)
    }
}
