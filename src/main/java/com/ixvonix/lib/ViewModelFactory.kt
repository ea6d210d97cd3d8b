package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.ViewModelProvider

/**
 * Makes the view model class asked for: one taking the Application gets it, others are made
 * without arguments. The kind number the callers pass names the model they ask for, so the
 * class alone decides.
 */
open class ViewModelFactory @JvmOverloads constructor(application: Application, val kind: Int = 0) :
    ViewModelProvider.AndroidViewModelFactory(application)
