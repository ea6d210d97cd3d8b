/*
 * Shows a greeting screen after a task finishes. It fills in the greeting text, then observes the
 * task's resource data and, once that data arrives, shows the finished image inside a border whose
 * shape depends on the task type. The extras from the launching intent go to the next button's
 * click listener. Every touch is passed to a touch-detection utility before normal dispatch.
 */
package com.norsalix.art.activity

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import com.coloring.book.paint.by.number.sing2.R
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.AppUtils
import com.ixvonix.lib.DownloadManager
import com.ixvonix.lib.GreetClickListener
import com.ixvonix.lib.GreetTextProvider
import com.ixvonix.lib.ImageLoader
import com.ixvonix.lib.ResourceViewModelFactory
import com.ixvonix.lib.SplashAdBaseActivity
import com.safedk.android.analytics.brandsafety.DetectTouchUtils

class TaskFinishGreetActivity : SplashAdBaseActivity() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    private val viewModel by viewModels<GreetTextProvider>()

    private var nextButton: AppCompatTextView? = null
    private lateinit var previewIV: AppCompatImageView
    private var descText: AppCompatTextView? = null
    private var previewBorder: View? = null
    private var titleImage: AppCompatImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_task_finish_encourage)

        nextButton = findViewById(R.id.tv_next)
        previewIV = findViewById(R.id.iv_preview)
        descText = findViewById(R.id.tv_desc)
        previewBorder = findViewById(R.id.iv_preview_border)
        descText?.text = viewModel.getGreetText(this, false)

        titleImage = findViewById(R.id.iv_title)

        // If the extra is missing, this becomes an empty string, and that empty string is still
        // used as the key for the resource factory and the click listener.
        val taskId = intent.getStringExtra("extra_id").orEmpty()
        // The type defaults to 0 when the extra is absent, so such tasks take the standard border
        // branch.
        val type = intent.getIntExtra("extra_type", DEFAULT_INDEX)
        // The provider is scoped to this activity, so the factory builds the view model only once
        // and later lookups reuse that instance.
        val downloadManager = ViewModelProvider(this, ResourceViewModelFactory(application, taskId))[DownloadManager::class.java]
        downloadManager.resourceLiveData.observe(this) {
            // The block is skipped when the emitted value or its data is null, so the preview
            // stays empty until real data arrives.
            it?.data?.run {
                val borderResId =
                        if (type == 1) {
                            // Wallpaper previews use a taller preview area (sizes in dp)
                            val size = floatArrayOf(250f, 425f)
                            // Reassigning layoutParams makes the view lay itself out again with
                            // the 250 by 425 dp size. If the params are null, the view stays
                            // unsized.
                            previewIV.layoutParams = previewIV.layoutParams?.also {
                                previewIV.layoutParams.width = AppUtils.dpToPx(size[0]).toInt()
                                previewIV.layoutParams.height = AppUtils.dpToPx(size[1]).toInt()
                            }
                            previewIV.invalidate()
                            R.drawable.ic_finish_greet_preview_border_wallpaper
                        } else {
                            R.drawable.ic_finish_greet_preview_border
                        }
                previewBorder?.setBackgroundResource(borderResId)
                // Inside run, getFinishImage is called on the resource data and is given the
                // activity as its context.
                previewIV.setImageBitmap(getFinishImage(this@TaskFinishGreetActivity))
            }
        }

        ImageLoader.loadDrawable(titleImage, R.drawable.ic_greet_title)
        val from = intent.getStringExtra("from").orEmpty()
        val themeName = intent.getStringExtra("extra_theme_key").orEmpty()
        val moduleName = intent.getStringExtra("extra_module_key").orEmpty()

        // The value -1 marks a launch that did not supply this extra.
        val greetType = intent.getIntExtra("extra_journey_stage", -1)
        val themeFirstTaskName = intent.getStringExtra("extra_theme_name").orEmpty()
        val themeBrief = intent.getStringExtra("extra_theme_brief").orEmpty()
        val preview = intent.getStringExtra("extra_theme_preivew").orEmpty()

        nextButton?.setOnClickListener(
            GreetClickListener(
                greetType,
                this,
                taskId,
                from,
                type,
                themeName,
                themeFirstTaskName,
                themeBrief,
                preview,
                moduleName
            )
        )

        Analytics.Tracker.reportSimpleEvent("IncentivePage_onCreate")
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // The return value comes from super, so forwarding the event does not change how it is
        // handled.
        DetectTouchUtils.activityOnTouch("bolts", ev)
        return super.dispatchTouchEvent(ev)
    }
}
