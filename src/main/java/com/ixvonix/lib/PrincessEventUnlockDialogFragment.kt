/*
 * Shows a dialog that reveals a princess event picture. The layout is chosen by task type, both
 * previews load at a height that depends on that type, and the locked container scales in. When
 * that animation's listener finishes, the title and button fade in, and a show event is reported.
 * Tapping the button starts a delayed ad-readiness check that goes either to onLockedClick or to
 * requestUnlock, then closes the dialog. The unlock ad space is active only between onResume and
 * onPause, and it is destroyed with the view.
 */
package com.ixvonix.lib

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.coloring.book.paint.by.number.sing2.R
import com.norsalix.art.activity.fragment.PaintingTaskListFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PrincessEventUnlockDialogFragment : BaseDialogFragment2() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyDialogStyle()
    }

    lateinit var clLockedContainer: View
    lateinit var unlockedContainer: View
    var titleContainer: View? = null
    lateinit var ivArrow: AppCompatImageView
    lateinit var btnColor: View
    lateinit var ivPreviewLocked: AppCompatImageView
    lateinit var ivPreviewUnlocked: AppCompatImageView
    lateinit var loadingView: ProgressBar

    /**
     * Each dialog instance gets its own ad space at construction; requestUnlock loads into it and
     * onDestroyView destroys it.
     */
    @JvmField
    val adHelper = AdSpaceRegistry.getEnterDetailUnlockAdSpace()
    @JvmField
    var onLockedClick: ((taskId: String) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // A missing argument bundle or key both give 1, which picks the wallpaper layout; any
        // other value picks the hidden layout. onViewCreated reads the same key with the same
        // default, so the preview size matches the chosen layout.
        val style = arguments?.getInt("task_type", 1) ?: 1
        val contentView = inflater.inflate(
            if (style == 1) R.layout.dialog_princess_event_unlock_wallpaper
            else R.layout.dialog_princess_event_unlock_hidden,
            container,
        )
        dialog?.window?.let { WindowUtils.setupDialogWindow(0, it, 1) }

        return contentView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adHelper.destroy()
        clearCache()
    }

    override fun onPause() {
        super.onPause()
        adHelper.isActive = false
    }

    override fun onResume() {
        super.onResume()
        adHelper.isActive = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity ?: return
        clLockedContainer = view.findViewById(R.id.cl_locked_container)
        unlockedContainer = view.findViewById(R.id.cl_unlocked_container)
        ivPreviewLocked = view.findViewById(R.id.iv_preview_locked)
        ivPreviewUnlocked = view.findViewById(R.id.iv_preview_unlocked)
        titleContainer = view.findViewById(R.id.cl_title)
        btnColor = view.findViewById(R.id.btn_color)
        ivArrow = view.findViewById(R.id.iv_arrow)
        loadingView = view.findViewById(R.id.loading)

        val previewThumb = arguments?.getString("preview_url") ?: ""

        // Without a task id the method returns here, so no click listener, preview load, entry
        // animation or show event is set up.
        val taskId = arguments?.getString("task_id") ?: return
        // after a short wait, either hand the task back or request the unlock ad
        btnColor.setOnClickListener {
            // Disabling the button at once stops repeated taps during the 5000 ms wait from
            // launching more coroutines.
            it.isEnabled = false
            // The coroutine runs in the activity's lifecycle scope, not the fragment's, so it is
            // tied to the activity's lifetime rather than to this dialog's view.
            activity.lifecycleScope.launch {
                delay(5000)
                withContext(Dispatchers.Main) {
                    if (!isUnlocked()) {
                        onLockedClick?.invoke(taskId)
                    } else {
                        requestUnlock()
                    }
                    it.visibility = View.GONE
                    dismissAllowingStateLoss()
                }
            }
        }


        val taskType = arguments?.getInt("task_type", 1) ?: 1
        // Height for a 512-pixel width: wallpaper gives 512 * 16/9 ≈ 910.2, which toInt truncates
        // to 910; other types give 512, a square.
        val size = 512 * if (taskType == 1) WALLPAPER_RATIO else DEFAULT_RATIO
        if (CommonHelpers.isAlive(this)) {
            Glide.with(this)
                .load(previewThumb)
                .override(512, size.toInt())
                .into(ivPreviewUnlocked)
            Glide.with(this)
                .load(previewThumb).override(512, size.toInt()).into(ivPreviewLocked)
        }

        // start anim for lockedContainer
        val lockedContainer = clLockedContainer
        // The view scales from 0 to 1 on both axes around its centre over 666 ms. The lambda
        // passed to CardFlipListener fades in the title, if it exists, and the button.
        this.activity?.let { currentActivity ->
            val animation: Animation = ScaleAnimation(
                0f, 1f, 0f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            )
            animation.duration = 666L
            animation.setAnimationListener(CardFlipListener(clLockedContainer, unlockedContainer, currentActivity) {
                titleContainer?.fadeIn()
                btnColor.fadeIn()
            })
            lockedContainer.startAnimation(animation)
        }

        // report
        val params = CommonHelpers.createBundle("cardName", taskId)
        // The task id is reported under the cardName key.
        Analytics.Tracker.reportEvent(params, "PrincessEvent_GetImageDialog_show")
    }

    override fun clearCache() {
        cache.clear()
    }

        private var cache = mutableMapOf<Any, Any>()
        companion object {

    const val DEFAULT_INDEX = 0
}
}
/**
 * Returns false when there is no activity. When the unlock placement is enabled, readiness comes
 * from AdController4's rewarded check; otherwise it comes from whether AdLoader has a loaded ad
 * for the task list's unlock locations.
 */
private fun PrincessEventUnlockDialogFragment.isUnlocked(): Boolean {
    val activity = activity ?: return false
        return if (AdLoader.isEnabled("unlock")) {
            AdController4.isRewardedReady("unlock")
        }  else AdLoader.hasLoadedAd(activity, PaintingTaskListFragment.unlockAdLocations)
}
/**
 * Shows the loading state and requests the unlock ad.
 * */
fun PrincessEventUnlockDialogFragment.requestUnlock() {
    // Swaps the arrow for the spinner before loading; showArrow later reverses this by hiding the
    // spinner and showing the arrow.
    val activity = activity ?: return

        loadingView.visibility = View.VISIBLE
        ivArrow.visibility = View.INVISIBLE

    // The load callback is built with both this fragment and the activity.
    adHelper.load(
        activity,
        UnlockCallback(this, activity)
    )

}

/**
 * Alpha is set from 0 to 1, so the view jumps to fully transparent at the start even if it was
 * already visible.
 */
fun View.fadeIn() {
    ObjectAnimator.ofFloat(this, "alpha", 0f, 1f)
        .apply {
            duration = durationFade
        }
        .start()
}

fun PrincessEventUnlockDialogFragment.showArrow() {
    loadingView.visibility = View.GONE
    ivArrow.visibility = View.VISIBLE
}

// wallpaper 是 9:16 / hidden 是 1:1
private const val WALLPAPER_RATIO = 16f / 9f
/**
 * A ratio of 1 keeps the hidden-type preview square.
 */
private const val DEFAULT_RATIO = 1f

/**
 * Shared by every fadeIn call; the entry scale animation uses the same 666 ms as its own literal.
 */
private const val durationFade = 666L
