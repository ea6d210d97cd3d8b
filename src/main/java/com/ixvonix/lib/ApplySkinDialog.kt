/*
 * Shows a dialog that either lets the user apply a skin or, while the skin is locked, offers an ad
 * to unlock it. Arguments read in onViewCreated set fromSource and canApply, and these two values
 * drive the analytics event, the ad request and the texts. The views are bound in onViewCreated,
 * so updateTexts and setLoadingVisible can run only after that point. The submit button hands off
 * to a separate click listener that receives this dialog.
 */
package com.ixvonix.lib

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.coloring.book.paint.by.number.sing2.R
import com.norsalix.art.view.LoadingView

class ApplySkinDialog : BaseDialogFragment2() {
    interface ResultListener {
        fun onFinished()
    }

    @JvmField var fromSource: String = ""
    var canApply: Boolean = true;
    var resultListener: ResultListener? = null

    lateinit var tvButton: AppCompatTextView
    lateinit var tvTitle: AppCompatTextView
    lateinit var tvWatchImage: AppCompatImageView

    lateinit var loadingView: LoadingView


    /**
     * Sets the fullscreen flag on the host activity's window, not on the dialog's own window; when
     * the dialog has no activity, activity is null and nothing changes.
     */
    override fun enterFullscreen() {
        activity?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }

    /**
     * In achieved mode the watch image is hidden and the apply texts are used; otherwise the image
     * is shown next to the unlock texts.
     */
    fun updateTexts(achieved: Boolean) {
        if (achieved) {
            tvButton.text = getString(R.string.apply_skin_dialog_achieved_button)
            tvTitle.text = getString(R.string.apply_skin_dialog_achieved_title)

            tvWatchImage.visibility = View.GONE
        } else {
            tvButton.text = getString(R.string.apply_skin_dialog_not_achieved_button)
            tvTitle.text = getString(R.string.apply_skin_dialog_not_achieved_title)

            tvWatchImage.visibility = View.VISIBLE
        }
    }

    fun setLoadingVisible(loadingVisible: Boolean) {
        loadingView.visibility = if (loadingVisible)  View.VISIBLE else View.GONE
    }

    /**
     * The same location list is used to show a ready ad and, when none can be shown, to load one.
     */
    val adLocations = MathUtils.singletonList("ad_location_unlock")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the view is created, so the flag is already set when onCreateView runs.
        enterFullscreen()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(
               R.layout.dialog_apply_skin,
            container
        )
        // The dialog window is set up with a transparent colour; when there is no dialog, nothing
        // is set up.
        dialog?.window?.let {
            WindowUtils.setupDialogWindow(Color.TRANSPARENT, it, 1)
        }
        return view
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Missing arguments fall back to "settings" as the source and to locked mode (canApply
        // false).
        fromSource = this.arguments?.getString("from") ?: "settings"
        canApply = this.arguments?.getBoolean("extra_can_apply", false) ?: false

        // Example: with no arguments, canApply is false, so the event
        // "HalloweenSkin_UnlockDialog_onCreate" is logged with from=settings.
        Analytics.Tracker.reportEvent(Bundle().apply {
            putString("from", fromSource)
        }, buildLogName(canApply, false))

        if (!canApply) {
            val activity = activity
            if (activity != null) {
                // If showAd returns false, an ad is loaded for the "unlock" placement with the
                // same locations.
                if (!AdLoader.showAd(activity, adLocations) {}) {
                    AdLoader.loadAd(activity, "unlock", adLocations, false)
                }
            }
        }

        this.loadingView = view.findViewById(R.id.loading)

        view.findViewById<AppCompatImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }

        val ivSkinImage = view.findViewById<AppCompatImageView>(R.id.iv_skin_image)

        // The submit button applies the skin (resultListener) or, while locked, shows the unlock ad.
        view.findViewById<LinearLayoutCompat>(R.id.tv_submit_button).setOnClickListener(SubmitClickListener(this, 15))

        // These lateinit fields must be assigned before updateTexts below; reading them earlier
        // throws UninitializedPropertyAccessException.
        this.tvTitle = view.findViewById(R.id.tv_title)
        this.tvWatchImage = view.findViewById(R.id.tv_watch_image)
        this.tvButton = view.findViewById(R.id.tv_submit_text)

        updateTexts(canApply)
    }

    companion object {
        /**
         * Yields one of four names: the first flag picks Apply or Unlock and the second picks
         * onClick or onCreate. For example, (true, true) gives
         * "HalloweenSkin_ApplyDialog_onClick".
         */
        fun buildLogName(rewarded: Boolean, click: Boolean): String {
            return buildString {
                append("HalloweenSkin")
                if (rewarded) {
                    append("_ApplyDialog")
                } else {
                    append("_UnlockDialog")
                }

                if (click) {
                    append("_onClick")
                } else {
                    append("_onCreate")
                }
            }
        }
    }
}
