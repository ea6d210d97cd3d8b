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
import com.ixvonix.lib.SplashAdBaseActivity

/**
 * After a picture of a module group is finished: the group's progress and its next unfinished
 * picture, which "color next" opens in the painting screen.
 */
class ModuleEventColorNextActivity : SplashAdBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_color_next)
        val nextTaskId = intent.getStringExtra("extra_next_task_id")
        if (nextTaskId == null) {
            finish()
            return
        }
        val groupName = intent.getStringExtra("extra_group_name") ?: ""
        val finishCount = intent.getIntExtra("extra_group_finish_count", 0)
        val taskCount = intent.getIntExtra("extra_group_task_count", 0)
        findViewById<AppCompatTextView>(R.id.tv_title).text = groupName
        findViewById<AppCompatTextView>(R.id.tv_progress).text = getString(R.string.m_over_n, finishCount, taskCount)
        val preview = findViewById<AppCompatImageView>(R.id.iv_preview)
        val brief = PaintingTaskRepository.findBrief(nextTaskId)
        if (brief != null && ActivityUtils.isAlive(this)) {
            Glide.with(this).load(brief.getPreview(false, true)).into(preview)
        }
        findViewById<View>(R.id.iv_close).setOnClickListener(ClickListener(this, 17))
        findViewById<View>(R.id.tv_color_next).setOnClickListener {
            Analytics.Tracker.reportSimpleEvent("Collection_ColorNext_onClick")
            openTarget(nextTaskId)
        }
        Analytics.Tracker.reportSimpleEvent("Collection_ColorNext_onCreate")
    }

    /** Paints the group's next picture (its id) in place of this page. */
    fun openTarget(taskId: String) {
        val moduleKey = intent.getStringExtra("extra_module_key") ?: ""
        TaskFinishedWithRecommendListActivity.startActivitySafely(
            this, PaintingTaskActivity.createIntent(this, taskId, "module_detail", moduleKey = moduleKey)
        )
        finish()
    }
}
