package com.ixvonix.lib

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Whether the widget page's ad-ticket and hint rewards can still be claimed. */
class AddWidgetViewModel : ViewModel() {
    var adRewardState: MutableLiveData<Boolean>? = null
    var hintRewardState: MutableLiveData<Boolean>? = null
}
