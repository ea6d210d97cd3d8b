package com.norsalix.art.view

import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView

/** The heart that marks a picture as collected, played where the user tapped. */
class ItemClickCollectView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LottieAnimationView(context, attrs, defStyleAttr)
