package com.norsalix.art.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.Glide
import com.coloring.book.paint.by.number.sing2.R
import com.ixvonix.lib.ActivityUtils
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.ClickListener
import com.ixvonix.lib.PaintingTaskRepository
import com.ixvonix.lib.SeasonalEvent
import com.ixvonix.lib.SplashAdBaseActivity

/**
 * After a picture of a journey stage is finished while the stage is not complete: the stage's
 * progress and the stage's picture after the finished one, which "color next" opens.
 */
class JourneyColorNextActivity : SplashAdBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_color_next)
        val stageNumber = intent.getIntExtra("extra_journey_stage", 0)
        val stage = SeasonalEvent.EventFinder.findById(stageNumber)
        val lastTaskId = intent.getStringExtra("EXTRA_LAST_TASK_ID")
        val stageTasks = stage?.completedTasks?.map { it.toString() } ?: emptyList()
        if (stage == null || stageTasks.isEmpty()) {
            finish()
            return
        }
        // the picture after the finished one, from the start when it was the last
        val nextTaskId = stageTasks[(stageTasks.indexOf(lastTaskId) + 1) % stageTasks.size]
        findViewById<AppCompatTextView>(R.id.tv_title).text = stage.title
        findViewById<AppCompatTextView>(R.id.tv_progress).text =
            getString(R.string.m_over_n, stage.getCompletedCount(this), stage.requiredTasks)
        val preview = findViewById<AppCompatImageView>(R.id.iv_preview)
        val brief = PaintingTaskRepository.findBrief(nextTaskId)
        if (brief != null && ActivityUtils.isAlive(this)) {
            Glide.with(this).load(brief.getPreview(false, true)).into(preview)
        }
        findViewById<View>(R.id.iv_close).setOnClickListener(ClickListener(this, 15))
        findViewById<View>(R.id.tv_color_next).setOnClickListener {
            Analytics.Tracker.reportEvent(
                Bundle().apply { putString("extra_theme_name", stage.title) },
                "HalloweenJourney_ColorNext_onClick"
            )
            val next = PaintingTaskActivity.createIntent(this, nextTaskId, "journey")
            next.putExtra("extra_journey_stage", stageNumber)
            TaskFinishedWithRecommendListActivity.startActivitySafely(this, next)
            finish()
        }
    }
}
