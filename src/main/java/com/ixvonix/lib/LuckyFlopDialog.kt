/*
 * Shows a card-flip reveal dialog for the PaintingTaskBrief passed in the arguments under
 * "taskInfo". onViewCreated sets the cheer text, loads the preview into the final cover with Glide
 * and builds the rare-rate tip. It also wires the close, cover and collect clicks and starts a
 * scale-in on fl_cover. One second later FlipAnimationRunnable rotates the cover,
 * ShowFinalCoverRunnable swaps the images halfway, and FlipAnimatorListener reveals text, rare
 * markers and the close button when the flip ends. The helper classes reach the synthetic views
 * through the dialog reference and null-check each one.
 */
package com.ixvonix.lib

import android.animation.Animator
import android.animation.ObjectAnimator
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.coloring.book.paint.by.number.sing2.R
import com.norsalix.art.model.PaintingTaskBrief
import kotlinx.android.synthetic.main.dialog_lucky_flop_layout.*
import kotlinx.coroutines.launch

class LuckyFlopDialog : BaseDialogFragment2() {
    /**
     * This is resolved on first access from the parent fragment. It is null when there is no
     * parent fragment, and then the flip end skips the count update.
     */
    private val parentViewModel: DiscoverViewModel? by lazy {
        (parentFragment?.let { MathUtils.getViewModel(DiscoverViewModel::class.java, it) })
    }

    companion object {
        const val ZERO_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.TransparentTheme)
        initDialog()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_lucky_flop_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is null if the argument is missing or is not a PaintingTaskBrief. Every later use
        // is null-safe, so the dialog then falls back to the non-rare texts and events.
        val paintingTaskBrief = arguments?.getSerializable("taskInfo") as? PaintingTaskBrief

        tv_cheer?.text =
            if (paintingTaskBrief?.isRare == true) context?.resources?.getString(R.string.lucky_flop_dialog_rare_text)
            else {
                context?.resources?.getString(R.string.lucky_flop_dialog_cheer_text)
            }
        // Glide only starts while ActivityUtils.isAlive accepts the fragment and the target view
        // exists. A missing or failing preview leaves the placeholder drawable.
        if (ActivityUtils.isAlive(this) && iv_cover_load_finish != null) {
            Glide.with(this)
                .load(paintingTaskBrief?.getPreview(false, false))
                .transform(RoundedCorners(CommonHelpers.dpToPx(4f).toInt()))
                .placeholder(R.drawable.img_lucky_flop_placeholder)
                .error(R.drawable.img_lucky_flop_placeholder)
                .into(iv_cover_load_finish!!)
        }

        tv_rare_tip?.run {
            val builder = SpannableStringBuilder()
            this@LuckyFlopDialog.context?.resources?.getString(R.string.dialog_lucky_flop_rare_tip_text)?.run {
                // The template is split at its "%d" marker. The text before it is appended, then
                // the generated rate in its own color, then the text after it. A template without
                // the marker keeps its whole text, with the rate appended at the end.
                val split = this.split("%d")
                builder.append(split.getOrNull(0) ?: "")
                this@LuckyFlopDialog.context?.resources?.run {
                    val color =
                        ForegroundColorSpan(getColor(R.color.dialog_lucky_flop_rare_number_color))
                    val start = builder.length
                    // Random rate between 0.1 and 3.0 percent in place of the "%d" marker
                    val rare = (1..30).random() / 10.0f
                    // For example, 17 from the range gives 1.7f, which is formatted with the
                    // default locale as "1.7" plus "%". The color span covers exactly those
                    // characters, from start to the new end.
                    builder.append(String.format("%.1f", rare) + "%")
                    builder.setSpan(color, start, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }

                builder.append(split.getOrNull(1) ?: "")
            }
            text = SpannedString(builder)
        }

        // The close, cover and collect clicks all dismiss first, then report the card id under
        // different event names.
        iv_close?.setOnClickListener {
            dismiss()
            val bundle = Bundle()
            bundle.putString("cardName", paintingTaskBrief?.id)
            Analytics.Tracker.reportEvent(bundle, "Discover_Flop_No_Card_onCreate")
        }

        fl_cover?.run {
            // The cover grows from half to full size around its centre over 500 ms and keeps the
            // final scale. The flip is posted for 1000 ms, half a second after the scale ends.
            val scaleAnimation =
                ScaleAnimation(0.5f, 1f, 0.5f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            scaleAnimation.duration = 500L
            scaleAnimation.fillAfter = true
            startAnimation(scaleAnimation)
            postDelayed(
                FlipAnimationRunnable(this, this@LuckyFlopDialog, paintingTaskBrief),
                1000
            )
        }

        iv_cover_load_finish?.setOnClickListener {
            dismiss()
            val bundle = Bundle()
            bundle.putString("cardName", paintingTaskBrief?.id)
            Analytics.Tracker.reportEvent(bundle, "Discover_Flop_Done_onCreate")
        }

        tv_collect?.setOnClickListener {
            dismiss()
            val bundle = Bundle()
            bundle.putString("cardName", paintingTaskBrief?.id)
            Analytics.Tracker.reportEvent(
                bundle,
                if (paintingTaskBrief?.isRare == true) "Discover_Flop_Result_RareCard_Collect_onCreate"
                else "Discover_Flop_OrdinaryCard_Collect_onCreate"
            )
        }
    }

    class FlipAnimationRunnable(
        private val fl: ConstraintLayout,
        private val dialog: LuckyFlopDialog,
        private val paintingTaskBrief: PaintingTaskBrief?
    ) : Runnable {
        /**
         * Rotates fl from 0 to 180 degrees on the Y axis over 1000 ms and attaches the end
         * listener. It posts the cover swap at duration / 2, that is 500 ms, when the card is
         * edge-on.
         */
        override fun run() {
            ObjectAnimator.ofFloat(
                fl, View.ROTATION_Y, 0f, 180f
            ).run {
                duration = 1000L
                start()
                addListener(
                    FlipAnimatorListener(
                        dialog,
                        paintingTaskBrief
                    )
                )
                // Swap the cover halfway through the flip
                fl.postDelayed(LuckyFlopDialog.ShowFinalCoverRunnable(dialog), duration / 2)
            }
        }
    }

    class FlipAnimatorListener(
        private val dialog: LuckyFlopDialog,
        private val paintingTaskBrief: PaintingTaskBrief?
    ) :
        Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {
        }

        /**
         * Shows the close button and text group, plus the rare tip and tag for rare cards. It then
         * has the parent view model update its count for the card id, using an empty id when the
         * brief is missing.
         */
        override fun onAnimationEnd(animation: Animator) {
            dialog.iv_close?.visibility = View.VISIBLE
            dialog.gp_text?.visibility = View.VISIBLE
            if (paintingTaskBrief?.isRare == true) {
                dialog.tv_rare_tip?.visibility = View.VISIBLE
                dialog.iv_rare_tag?.visibility = View.VISIBLE
            }
            dialog.parentViewModel?.let { viewModel ->
                val id = paintingTaskBrief?.id ?: ""
                viewModel.viewModelScope.launch { viewModel.updateEllipseCount(id) }
            }

            if (paintingTaskBrief?.isRare == true) {
                // Fades the shadow border between full and 0.3 alpha. A repeatCount of 3 with
                // REVERSE gives four one-second passes: down, up, down, up.
                AlphaAnimation(1.0f, 0.3f).run {
                    repeatCount = 3
                    repeatMode = Animation.REVERSE
                    duration = 1000L
                    dialog.iv_shadow_border?.startAnimation(this)
                }
                val bundle = Bundle()
                bundle.putString("cardName", paintingTaskBrief?.id)
                Analytics.Tracker.reportEvent(bundle, "Discover_Flop_Result_RareCard_onCreate")
            } else {
                val bundle = Bundle()
                bundle.putString("cardName", paintingTaskBrief?.id)
                Analytics.Tracker.reportEvent(bundle, "Discover_Flop_OrdinaryCard_onCreate")
            }
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {
        }
    }

    class ShowFinalCoverRunnable(private val dialog: LuckyFlopDialog) :
        Runnable {
        override fun run() {
            dialog.iv_cover?.visibility = View.GONE
            dialog.iv_cover_load_finish?.visibility = View.VISIBLE
            dialog.iv_shadow_border?.visibility = View.VISIBLE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Posts a dismiss 300 ms later on the preview view, and does nothing if that view is gone.
     */
    class CoverDelayAction(private val dialog: LuckyFlopDialog) : () -> Unit {
        override fun invoke() {
            dialog.iv_cover_load_finish
                ?.postDelayed({ dialog.dismiss() }, 300)
        }
    }

}
