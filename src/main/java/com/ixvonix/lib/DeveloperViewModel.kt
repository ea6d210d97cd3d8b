package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/** The developer screen's view model, scoped to that screen; it holds the Application it is made with. */
class DeveloperViewModel(application: Application) : AndroidViewModel(application)
