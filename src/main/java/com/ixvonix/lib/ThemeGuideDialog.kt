/*
 * Shows a dialog that introduces a theme named by the "extra_theme_key" argument. Its title,
 * description, preview image URL and module id come from stored preferences rather than the
 * arguments. The preview loads through Glide, and a loading animation stays over it until the
 * image is ready. A view model keyed by the theme key then supplies a task brief, which
 * TaskBriefObserver handles along with the module id. Each visible step reports an analytics event
 * tagged with the theme key.
 */
package com.ixvonix.lib

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProviders
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.coloring.book.paint.by.number.sing2.R
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.view.ItemLoadingView

class ThemeGuideDialog : BaseDialogFragment2() {
    /**
     * Emptied by clearCache whenever the dialog's view is destroyed.
     */
    val cache = mutableMapOf<Any, Any>()

    var paintingTaskBrief: PaintingTaskBrief? = null

    lateinit var ivClose: AppCompatImageView
    lateinit var tvTitle: AppCompatTextView
    lateinit var tvDescription: AppCompatTextView
    lateinit var tvExplore: AppCompatTextView
    lateinit var ivTopImage: AppCompatImageView
    lateinit var animationView: ItemLoadingView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_library_to_moduletheme, container)
        dialog?.window?.let {
            CommonHelpers.configureWindow(0, it, 1)
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity ?: return
        val themeKey = arguments?.getString("extra_theme_key") ?: ""
        // A missing or empty theme key dismisses the dialog before any view is bound, so the
        // lateinit fields stay unset on that path and no events are reported.
        if (themeKey == "") {
            dismissAllowingStateLoss()
            return
        }
        ivClose = view.findViewById(com.ironsource.sdk.mediation.R.id.iv_close)
        tvTitle = view.findViewById(R.id.tv_title)
        tvDescription = view.findViewById(R.id.tv_description)
        tvExplore = view.findViewById(R.id.tv_explore)
        ivTopImage = view.findViewById(R.id.iv_top_image)
        animationView = view.findViewById(R.id.animation_view)
        // A close tap reports its own event before dismissing, so closes can be told apart from
        // dialog opens.
        ivClose.setOnClickListener {
            Analytics.Tracker.reportEvent(BundleHelper.of("themeName", themeKey), "Theme_GuideDialog_Clk_Close")
            dismissAllowingStateLoss()
        }
        // Each of the four preference reads turns null into an empty string, so an unset
        // preference shows blank text instead of failing.
        val themeName = CoroutineLauncher.getPrefString(activity, "prefLibraryToModuleThemeName") ?: ""
        val themeBrief = CoroutineLauncher.getPrefString(activity, "prefLibraryToModuleThemeBrief") ?: ""
        val themePreview = CoroutineLauncher.getPrefString(activity, "prefLibraryToModuleThemePreview") ?: ""
        val moduleId = CoroutineLauncher.getPrefString(activity, "prefLibraryToModuleModuleId") ?: ""
        tvTitle.text = themeName
        tvDescription.text = themeBrief
        // An empty brief removes the description view from the layout instead of leaving an empty
        // gap.
        if (themeBrief == "") {
            tvDescription.visibility = View.GONE
        }
        // Glide must not be started for an activity that is already gone
        if (ActivityUtils.isAlive(activity)) {
            Glide.with(activity)
                .load(themePreview)
                .listener(object : RequestListener<Drawable> {
                    // Returning false lets Glide carry on with its normal failure handling, and
                    // the loading animation stays visible because only a successful load hides it.
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                        return false
                    }

                    // The loading animation is hidden once the image arrives, and returning false
                    // still lets Glide put the drawable into ivTopImage.
                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        animationView.visibility = View.GONE
                        return false
                    }
                }).into(ivTopImage)
        }
        Analytics.Tracker.reportEvent(BundleHelper.of("themeName", themeKey), "Theme_GuideDialog_onCreate")
        val application = activity.application
        val factory = ThemeViewModelFactory(application, themeKey, 1)
        // The view model comes from this fragment's provider, so it is created once per fragment
        // instance, and its brief is observed with the fragment as lifecycle owner.
        ViewModelProviders.of(this, factory).get(TaskBriefModelHolder::class.java)
                .briefLiveData
                .observe(this, TaskBriefObserver(this, activity, moduleId, themeKey))
    }

    override fun clearCache() {
        cache.clear()
    }

    companion object {
        const val REQUEST_CODE = 0
    }

    /**
     * The cache is cleared after the parent has torn down the view, so it starts empty if the view
     * is created again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }
}
