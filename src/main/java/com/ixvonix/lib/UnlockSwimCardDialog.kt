/*
 * Shows a card-unlock dialog with a preview image, front and back views, a color button and a
 * white-tinted loading spinner. The preview is taken from previewDrawable when that is set before
 * the view is created; otherwise Glide loads the preview_url argument. A scale animation grows the
 * front view and hands both faces to CardFlipListener, whose completion block fades in the color
 * button. Each time the view is built, an analytics event is reported with the task_id argument.
 */
package com.ixvonix.lib

import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.fragment.app.DialogFragment

import com.bumptech.glide.Glide
import com.coloring.book.paint.by.number.sing2.R

class UnlockSwimCardDialog : BaseDialogFragment() {
    private lateinit var preview: ImageView
    private lateinit var viewFront: View
    private lateinit var viewBack: View
    private lateinit var btnColor: View

    private lateinit var loadingView: ProgressBar

    /**
     * Takes priority over the URL argument, but only when it is set before onViewCreated runs.
     */
    var previewDrawable: Drawable? = null
    /**
     * Receives the tapped button and this dialog; when it is null, the button does nothing.
     */
    var callback: ((View, DialogFragment) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyStyle()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Because container is passed as the root, inflate attaches the layout to it and returns
        // the container when one exists. For a shown dialog, the container is null and the layout
        // root is returned.
        return inflater.inflate(R.layout.dialog_unlock_swim_card, container).apply {
            dialog?.window?.let { AppUtils.setupWindow(0, it, 1) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewFront = view.findViewById(R.id.viewFront)
        viewBack = view.findViewById(R.id.viewBack)

        preview = view.findViewById(R.id.iv_preview)

        btnColor = view.findViewById(R.id.btn_color)

        loadingView = view.findViewById(R.id.loading)
        val loadingColor = resources.getColor(R.color.white)
        loadingView.indeterminateDrawable.setColorFilter(
                loadingColor, PorterDuff.Mode.MULTIPLY
        )
        // orEmpty turns a missing key or a missing arguments bundle into an empty string.
        val previewUrl = arguments?.getString("preview_url").orEmpty()
        val cardName = arguments?.getString("task_id").orEmpty()
        btnColor.setOnClickListener { callback?.invoke(it, this) }
        val drawable = previewDrawable
        if (drawable != null) {
            preview.setImageDrawable(drawable)
        } else if (ActivityUtils.isAlive(this)) {
            Glide.with(this)
                    .load(previewUrl)
                    .into(preview)
        }

        // Scales the front view from 0 to full size about its centre over 666 ms. This whole step
        // is skipped when the fragment is detached, and the color button is then never faded in.
        activity?.let { activity ->
            val rotationAnimate = ScaleAnimation(
                    0.0f,
                    1.0f,
                    0.0f,
                    1.0f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f
            ).apply {
                duration = 666L
                setAnimationListener(CardFlipListener(viewFront, viewBack, activity) { btnColor.fadeIn() })
            }
            viewFront.startAnimation(rotationAnimate)
        }
        Analytics.Tracker.reportEvent(AppUtils.createBundle("cardName", cardName), "BikiniEvent_GetImageDialog_show")
    }
}
