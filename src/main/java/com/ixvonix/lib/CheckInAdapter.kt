package com.ixvonix.lib

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.coloring.book.paint.by.number.sing2.R
import com.norsalix.art.view.CheckInDayView
import java.util.Calendar

/** The festival check-in card (one row): this month's days, the 7/15/25-day rewards and make-ups. */
class CheckInAdapter(private val listener: CheckInListener) : RecyclerView.Adapter<CheckInViewHolder>() {
    interface CheckInListener {
        /** A 7, 15 or 25-day reward button was pressed. */
        fun onClaim()

        /** A day was checked in: its hints, and its day when it gives a picture (else 0). */
        fun onReward(hintCount: Int, picDay: Int)

        /** A missed day was tapped: it is checked in after a rewarded ad. */
        fun onMakeUpClick(dayCount: Int)
    }

    /** The missed day whose make-up ad paid out; the next bind checks it in. */
    @JvmField
    var rewardedPosition = 0

    override fun getItemCount(): Int = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckInViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_check_in_item, parent, false)
        // The day views are in place before the holder hooks their clicks.
        val calendar = view.findViewById<ConstraintLayout>(R.id.cl_calendar)
        val flow = Flow(parent.context).apply { setWrapMode(Flow.WRAP_CHAIN) }
        calendar.addView(flow)
        val ids = IntArray(Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH)) { day ->
            CheckInDayView(parent.context).also {
                it.id = View.generateViewId()
                it.dayCount = day + 1
                calendar.addView(it)
            }.id
        }
        flow.referencedIds = ids
        return CheckInViewHolder(view, listener)
    }

    override fun onBindViewHolder(holder: CheckInViewHolder, position: Int) {
        val day = rewardedPosition
        if (day > 0) {
            rewardedPosition = 0
            holder.onDayChecked(day)
        } else {
            holder.refreshCheckInState()
            holder.updateRewardButtons()
        }
    }

    companion object {
        /** 0 while no picture can be given, so picture days are not checked in. */
        @JvmField
        var picRewardMode = 0
    }
}
