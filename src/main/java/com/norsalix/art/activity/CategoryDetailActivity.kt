/*
 * Shows one category's painting tasks under a title, both taken from the intent that createIntent
 * builds. onCreate reads the extras, sets the title and the back button, then adds a
 * PaintingTaskListFragment to fragment_container on first creation only. The fragment's arguments
 * are given the category key. When the activity is recreated, the fragment manager restores the
 * fragment that is already there, so no second copy is added.
 */
package com.norsalix.art.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import com.coloring.book.paint.by.number.sing2.R
import com.ixvonix.lib.SplashAdBaseActivity
import com.norsalix.art.activity.fragment.PaintingTaskListFragment
import com.safedk.android.analytics.brandsafety.DetectTouchUtils

class CategoryDetailActivity : SplashAdBaseActivity() {

    lateinit var tvTitle: AppCompatTextView
    lateinit var backButton: View

    companion object {
        private const val EXTRA_TITLE = "extra_title"
        private const val EXTRA_KEY = "extra_key"

        fun createIntent(context: Context, key: String, title: String): Intent {
            return Intent(context, CategoryDetailActivity::class.java).apply {
                putExtra(EXTRA_TITLE, title)
                putExtra(EXTRA_KEY, key)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // orEmpty turns a missing extra into an empty string, so the title and the fragment
        // arguments are never null.
        val currentTitle = intent.getStringExtra(EXTRA_TITLE).orEmpty()
        val currentKey = intent.getStringExtra(EXTRA_KEY).orEmpty()
        setContentView(R.layout.activity_category_datail)

        tvTitle = findViewById(R.id.tv_title)
        backButton = findViewById(R.id.iv_back)
        backButton.setOnClickListener { finish() }
        tvTitle.text = currentTitle

        // The task list is only attached on first creation, when the layout includes fragment_container.
        if (savedInstanceState == null && findViewById<FrameLayout?>(R.id.fragment_container) != null) {
            val fragment = PaintingTaskListFragment.newInstance(-1, "gallery").apply {
                // The one category key is stored under both the list key and the category key,
                // beside the position and source that newInstance stored.
                requireArguments().apply {
                    putString("task_list_key", currentKey)
                    putString("task_category_key", currentKey)
                }
                // An empty lambda is set here, so highlight callbacks from the list do nothing in
                // this screen.
                highlightAreaListener = { }
            }
            // add is enough because the container holds nothing on first creation. commit is
            // asynchronous, so the fragment attaches after onCreate returns.
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, fragment)
                .commit()
        }
    }

    // Reports touches to the SafeDK brand-safety tracker before normal dispatch
    override fun dispatchTouchEvent(me: MotionEvent?): Boolean {
        DetectTouchUtils.activityOnTouch("bolts", me)
        return super.dispatchTouchEvent(me)
    }
}
