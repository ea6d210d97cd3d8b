/*
 * Inflates a layout holding eight level cells and a progress bar. The nested ReturnDayHelper
 * decides, from feature flags and a stored close day, whether the view may be shown today.
 */
package com.norsalix.art.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.coloring.book.paint.by.number.sing2.R
import com.ixvonix.lib.FeatureFlags2
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AchievementReturnDayView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    var listener: Listener? = null
    init {
        LayoutInflater.from(context).inflate(R.layout.view_achievement_return_day, this, true)
        // LinkedHashMap keeps insertion order, so iterating it walks cl_level_1 to cl_level_8,
        // keyed by level number.
        val map = LinkedHashMap<Int, View>()
        val pb = findViewById<ProgressBar>(R.id.progress)
        map[1] = findViewById(R.id.cl_level_1)
        map[2] = findViewById(R.id.cl_level_2)
        map[3] = findViewById(R.id.cl_level_3)
        map[4] = findViewById(R.id.cl_level_4)
        map[5] = findViewById(R.id.cl_level_5)
        map[6] = findViewById(R.id.cl_level_6)
        map[7] = findViewById(R.id.cl_level_7)
        map[8] = findViewById(R.id.cl_level_8)
        // Taps on the cells stop here instead of reaching the row below.
        isClickable = true
    }

    override fun dispatchTouchEvent(me: MotionEvent): Boolean {
        DetectTouchUtils.viewOnTouch("bolts", this, me)
        return super.dispatchTouchEvent(me)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (1 == 0) {
            setMeasuredDimension(0, 0)
            return
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    interface Listener

    companion object {
        const val DEFAULT_DAY = 0
    }

    object ReturnDayHelper {

        /**
         * If any of the three flags is true, this returns false at once; otherwise the result
         * depends on the config and then on the saved close day.
         */
        fun shouldShow(context: FragmentActivity): Boolean {
            if (!FeatureFlags2.isLowMemoryMode()
                && !FeatureFlags2.isSimpleApk()
                && !FeatureFlags2.isFreeTierOnly()
            ) {
                val config: Any? = null
                if (config == null) {
                    return false
                }
                val today = currentDate
                // Reading through the application context gives the same named prefs file
                // whichever activity is passed in.
                val sharedPreferences = context.applicationContext.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                // True only when the day saved under pref_achievement_return_day_close_day differs
                // from today's string. Once a close day is saved, the view stays hidden until the
                // date changes.
                return today != sharedPreferences.getString("pref_achievement_return_day_close_day", "")
            }
            return false
        }

        @JvmStatic
        @get:JvmName("currentDate")
        val currentDate: String
            get() = SimpleDateFormat(
                "yyyy-MM-dd", Locale.getDefault()
            ).format(Date())
    }
}
