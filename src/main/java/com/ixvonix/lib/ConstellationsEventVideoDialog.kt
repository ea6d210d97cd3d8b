/*
 * A dialog that offers to unlock a constellations event by watching an ad, drawing its artwork and
 * close icon in a dark or light variant. The ad space controller is loaded once when the view is
 * created, with no callback, and loaded again with a RewardCallback when the button is tapped. The
 * controller is marked active between onResume and onPause and destroyed with the view. Tapping
 * close dismisses the dialog, and rewardListener is a public slot for the caller.
 */
package com.ixvonix.lib

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.coloring.book.paint.by.number.sing2.R

class ConstellationsEventVideoDialog : BaseDialogFragment2() {
    interface RewardListener {
        fun onReward()
    }

    @JvmField
    var rewardListener: RewardListener? = null
    /**
     * One controller per dialog instance, taken from the registry at construction; onDestroyView
     * destroys it, so it is not reused after the view goes.
     */
    @JvmField
    val controller = AdSpaceRegistry.getEnterDetailUnlockAdSpace()
    private lateinit var imageView: AppCompatImageView
    private lateinit var closeImage: AppCompatImageView
    private lateinit var buttonText: AppCompatTextView
    /**
     * Left public, unlike the other views; the button handler shows it, and nothing here hides it
     * again.
     */
    lateinit var progressBar: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDialog()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_constellations_event_video, container)
        dialog?.window?.let { WindowUtils.setupWindow(0, it, 1) }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        controller.destroy()
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPause so isActive is true only while the dialog is resumed.
        controller.isActive = true
    }

    override fun onPause() {
        super.onPause()
        controller.isActive = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        imageView = view.findViewById(R.id.iv_image)
        closeImage = view.findViewById(R.id.iv_close)
        buttonText = view.findViewById(R.id.tv_button)
        progressBar = view.findViewById(R.id.progress_bar)

        // Both images follow the same dark-mode check, so the artwork and close icon always match.
        imageView.setImageResource(if (ConstellationsFragment.isDarkMode()) {
            R.drawable.img_constellations_event_video_dialog
        } else {
            R.drawable.img_constellations_event_video_dialog_light
        })
        closeImage.setImageResource(if (ConstellationsFragment.isDarkMode()) {
            R.drawable.ic_cancel_constellations
        } else {
            R.drawable.ic_cancel_constellations_light
        })

        closeImage.setOnClickListener { dismissAllowingStateLoss() }
        buttonText.setOnClickListener {
            // The progress shows while the ad loads; the loaded ad shows and its stars come with the
            // reward, when it closes (RewardGrantListener); with none, RewardCallback says so.
            activity?.let {
                progressBar.visibility = View.VISIBLE
                controller.load(it, RewardCallback(this, it))
            }
            // Reported on every tap, even when there is no activity and nothing is loaded.
            Analytics.Tracker.reportSimpleEvent("ConstellationsEvent_UnlockDialog_Go")
        }
        // Loads ahead with no callback as soon as the view exists; the tap handler starts a second
        // load that carries the callback.
        activity?.let { controller.load(it, null) }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
