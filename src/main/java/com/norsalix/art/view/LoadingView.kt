package com.norsalix.art.view

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.ContentLoadingProgressBar

/**
 * The round progress shown while a screen or an ad loads; show() and hide() avoid a flash when the
 * wait is short.
 */
class LoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ContentLoadingProgressBar(context, attrs)
