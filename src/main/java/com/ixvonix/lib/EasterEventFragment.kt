package com.ixvonix.lib

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import com.coloring.book.paint.by.number.sing2.R
import com.norsalix.art.PaintingApplication
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.model.EventItem
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.norsalix.art.view.EasterTaskView

/**
 * The Easter tab: the event's dates, the eggs earned so far (the finish screen gives one per
 * picture finished inside the event's window), the first pictures of the Easter category (the
 * remote config's category key; StateObserver 10 binds them) and a button to the whole category.
 */
class EasterEventFragment : BaseFragment() {

    @JvmField
    val taskClickListener = View.OnClickListener { view ->
        (view as? EasterTaskView)?.taskBrief?.let { openTask(it) }
    }

    private var taskViews: List<EasterTaskView> = emptyList()
    private lateinit var scrollView: NestedScrollView
    private lateinit var tvDate: AppCompatTextView
    private lateinit var tvEggCount: AppCompatTextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_easter_event, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity ?: return
        scrollView = view.findViewById(R.id.scroll_view)
        tvDate = view.findViewById(R.id.tv_date)
        tvEggCount = view.findViewById(R.id.tv_egg_count)
        taskViews = listOf(
            R.id.easter_task_1, R.id.easter_task_2, R.id.easter_task_3,
            R.id.easter_task_4, R.id.easter_task_5, R.id.easter_task_6
        ).map { view.findViewById(it) }
        view.findViewById<View>(R.id.tv_go).setOnClickListener(ClickHandler2(9, this, activity))

        EasterRepository.easterEventInfo.observe(viewLifecycleOwner) { resource ->
            resource.data?.let { showEvent(it) }
        }
        val categoryKey = FirebaseRemoteConfigManager.instance.getCategoryKey()
        ViewModelProvider(this, TaskListViewModelFactory(activity.application, categoryKey, "easter"))[TaskListViewModel::class.java]
            .taskPages.observe(viewLifecycleOwner, StateObserver(this, 10))
    }

    override fun onResume() {
        super.onResume()
        tvEggCount.text = PrefsUtil.getInt(requireContext(), 0, "pref2024EasterEggCount").toString()
    }

    /** The window (seconds) is kept for the finish screen's egg reward; the dates show month/day. */
    private fun showEvent(event: EventItem) {
        val startAt = event.startAt ?: return
        val endAt = event.endAt ?: return
        PrefsUtil.putLong(requireContext(), "pref2023EasterStartAt", startAt)
        PrefsUtil.putLong(requireContext(), "pref2023EasterEndAt", endAt)
        val (_, startMonth, startDay) = event.startDate.split("/")
        val (_, endMonth, endDay) = event.endDate.split("/")
        tvDate.text = getString(R.string.easter_date, startMonth, startDay, endMonth, endDay)
    }

    /** The view of list position [position], or null past the last slot. */
    fun getTaskView(position: Int): EasterTaskView? = taskViews.getOrNull(position)

    private fun openTask(task: PaintingTaskBrief) {
        val activity = activity ?: return
        PaintingApplication.setPreloadItem(task.gifPreview ?: "", task.getPreview(false, false), task.designerName ?: "", task.taskType == 1)
        activity.startActivity(PaintingTaskActivity.createIntent(activity, task.id, "easter"))
    }

    override fun scrollToTop() {
        if (::scrollView.isInitialized) scrollView.smoothScrollTo(0, 0)
    }

    companion object {
        @JvmField
        val TAG: String = EasterEventFragment::class.java.simpleName
    }
}
