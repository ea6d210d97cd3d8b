package com.ixvonix.lib

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import com.norsalix.art.activity.SearchActivity
import com.norsalix.art.model.GoToThemeIntentType
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils
import com.safedk.android.utils.Logger

class SearchCallbacks(private val banner: BannerFragment) : CardNavView.Listener {

    override fun scrollToPage(id: String) {
        val pos = banner.libraryTasks.indexOfFirst { it.resolveKey() == id }
        // A position of -1 is skipped, so no tab is selected for an id that isn't found.
        if (pos != -1) banner.selectLibraryTab(pos, true)
    }

    override fun postCardIdle(id: String, themeId: String) {
        // Runs the scroll only once this thread's message queue goes idle, after the messages
        // already pending.
        Looper.myQueue().addIdleHandler(
            ScrollIdleHandler(banner, id, themeId)
        )
    }

    override fun openSearch(keyword: String?) {
        val ctx = banner.activity ?: return
        // An empty keyword opens nothing, but a null keyword still opens search.
        if (keyword == "") return
        val intent = Intent(ctx, SearchActivity::class.java).apply {
            putExtra("keyword", keyword)
            putExtra("enable_search", false)
        }
        startActivityFromContext(ctx, intent)
    }

    override fun openThemeDirect(id: String, moduleKey: String) {
        // The key must match how intentCache entries were stored. A missing entry gives a null
        // intent, which startActivityFromFragment ignores.
        val key = KeyUtils.join(id, ',', moduleKey)
        @Suppress("UNCHECKED_CAST")
        val cached = banner.intentCache[key] as Map<GoToThemeIntentType, Intent>?
        startActivityFromFragment(banner, cached?.get(GoToThemeIntentType.Direct))
    }

    override fun showCardDialog(id: String) {
        val task = PaintingTaskRepository.findBrief(id)
        val title = task?.title ?: ""
        val preview = task?.preview ?: ""
        val gpUrl = task?.gpUrl ?: ""
        val count = task?.downloadNum ?: 0
        val desc = task?.description
        val modeId = task?.brief

        // The dialog needs both a store URL and a preview. Without them, or when the fragment
        // isn't added, nothing is shown.
        if (banner.isAdded && gpUrl.isNotEmpty() && preview.isNotEmpty()) {
            val ctx = banner.activity ?: return
            // Only one dialog at a time: any earlier one is dismissed before bannerDialog points
            // to the new one.
            banner.bannerDialog?.dismiss()
            val dialog = OfflineDownloadDialog(
                ctx, title, count, gpUrl, preview, modeId, desc, "card"
            )
            // Once this dialog closes, the listener sets bannerDialog back to null.
            dialog.listener = DialogCloseListener(banner)
            dialog.dialog?.show()
            banner.bannerDialog = dialog
        }
    }

    companion object {
        // Starts the activity through SafeDK's ad-click detection; a null intent is ignored.
        @JvmStatic
        fun startActivityFromContext(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            // The log line is written even when the intent is null.
            if (intent == null) return
            BrandSafetyUtils.detectAdClick(intent, "bolts")
            context.startActivity(intent)
        }

        /**
         * Same as startActivityFromContext, but the launch goes through the fragment. A null
         * intent is ignored.
         */
        @JvmStatic
        fun startActivityFromFragment(fragment: Fragment, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) return
            BrandSafetyUtils.detectAdClick(intent, "bolts")
            fragment.startActivity(intent)
        }
    }
}
