package com.ixvonix.lib

import android.animation.Animator
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Hint rows. The runnable dispatcher hides a row's hint and stops its animation (RunnableDispatcher). */
class HintAdapter {
    class HintViewHolder(itemView: View, val hintView: View, val hintAnimator: Animator) :
        RecyclerView.ViewHolder(itemView)
}
