package com.ixvonix.lib

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.coloring.book.paint.by.number.sing2.R
import com.norsalix.art.tasklist.LibraryTaskData
import com.norsalix.art.view.AchievementReturnDayView

/**
 * The library tab as the main screen opens it: the category pages of TaskListContainerFragment plus
 * the views around them (search row, return-day view, card dialog). Once the categories first show,
 * the page of initialPage is opened.
 */
class BannerFragment : TaskListContainerFragment() {

    @JvmField
    var pageShown = false

    @JvmField
    var rotateView: View? = null

    @JvmField
    var bottomLeftGifHolder: View? = null

    @JvmField
    var notHighlightView: View? = null

    @JvmField
    var hotWordText: TextView? = null

    @JvmField
    var returnDayView: View? = null

    /** The card dialog on screen; its listener sets this back to null once it closes. */
    @JvmField
    var bannerDialog: OfflineDownloadDialog? = null

    @JvmField
    var cardNavView: CardNavView? = null

    @JvmField
    var colorTaskBannerView: com.norsalix.art.view.HalloweenColorTaskBannerView? = null

    @JvmField
    val cardNavListener: CardNavView.Listener = SearchCallbacks(this)

    /** Theme intents by "id,moduleKey", as the card callbacks look them up. */
    @JvmField
    val intentCache = HashMap<String, Any?>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The search row: its button and its hot-word row open search, once the app is a day old.
        SearchButtonSetup(view.findViewById(R.id.iv_search), this, view, requireActivity()).invoke(true)
    }

    override fun showCategories(list: List<LibraryTaskData>) {
        super.showCategories(list)
        if (!pageShown) view?.post(ActionRunnable(this, 7))
    }

    fun selectLibraryTab(position: Int, smoothScroll: Boolean) {
        if (position !in libraryTasks.indices) return
        viewPager.setCurrentItem(position, smoothScroll)
    }

    fun showPage(page: Int) {
        selectLibraryTab(page, false)
    }

    fun onPageShown() {
        refreshViews()
    }

    /** Shows the return-day view unless it was closed today. */
    fun refreshViews() {
        val host = activity ?: return
        returnDayView?.visibility =
            if (AchievementReturnDayView.ReturnDayHelper.shouldShow(host)) View.VISIBLE else View.GONE
    }

    companion object {
        const val TAG = "BannerFragment"

        /** Shared by every instance: a start from the home screen widget opens page 1. */
        @JvmField
        var initialPage = 0
    }
}
