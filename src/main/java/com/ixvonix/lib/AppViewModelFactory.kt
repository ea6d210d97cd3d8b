package com.ixvonix.lib

import android.app.Application

/** [ViewModelFactory] under the name some screens use. */
class AppViewModelFactory(application: Application, kind: Int) : ViewModelFactory(application, kind)
