package com.ixvonix.lib

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.coloring.book.paint.by.number.sing2.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.norsalix.art.activity.fragment.PaintingTaskListFragment
import com.norsalix.art.tasklist.LibraryTaskData
import java.util.Locale

/**
 * The library tab: one page of pictures per library category, with the category names as tabs.
 * A "key_move_to_subpage_key" argument opens the page of that category.
 */
open class TaskListContainerFragment : BaseFragment() {

    protected lateinit var tabLayout: TabLayout
    protected lateinit var viewPager: ViewPager2
    var libraryTasks: List<LibraryTaskData> = emptyList()
        private set
    private var tabMediator: TabLayoutMediator? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_task_list_container, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tabLayout = view.findViewById(R.id.tab_layout)
        viewPager = view.findViewById(R.id.view_pager)
        ViewModelProvider(this, LibraryTaskListViewModelFactory())[LibraryTaskListViewModel::class.java]
            .getTaskListLiveData().observe(viewLifecycleOwner, Observer { resource ->
                val list = resource?.data
                if (resource?.status == LoadStatus.SUCCESS && !list.isNullOrEmpty()) {
                    showCategories(list)
                }
            })
    }

    protected open fun showCategories(list: List<LibraryTaskData>) {
        libraryTasks = list
        val language = Locale.getDefault().language
        viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = libraryTasks.size

            override fun createFragment(position: Int): Fragment {
                val category = libraryTasks[position]
                return PaintingTaskListFragment.newInstance(position, PaintingTaskListFragment.FROM_GALLERY).apply {
                    requireArguments().putString(PaintingTaskListFragment.KEY_TASK_LIST_KEY, category.resolveKey().orEmpty())
                    requireArguments().putString(PaintingTaskListFragment.KEY_TITLE, category.localizedName(language))
                }
            }
        }
        // A new list replaces the tabs of the one before.
        tabMediator?.detach()
        tabMediator = TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.text = libraryTasks[position].localizedName(language)
        }.also { it.attach() }
        moveToSubpage()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) moveToSubpage()
    }

    /** Opens the page of the category the arguments name, once. */
    private fun moveToSubpage() {
        val key = arguments?.getString(KEY_MOVE_TO_SUBPAGE_KEY) ?: return
        val index = libraryTasks.indexOfFirst { it.resolveKey() == key }
        if (index >= 0) {
            arguments?.remove(KEY_MOVE_TO_SUBPAGE_KEY)
            viewPager.setCurrentItem(index, false)
        }
    }

    override fun scrollToTop() {
        if (!::viewPager.isInitialized) return
        (childFragmentManager.findFragmentByTag("f${viewPager.currentItem}") as? BaseFragment)?.scrollToTop()
    }

    companion object {
        @JvmField
        val TAG: String = TaskListContainerFragment::class.java.simpleName
        private const val KEY_MOVE_TO_SUBPAGE_KEY = "key_move_to_subpage_key"
    }
}
