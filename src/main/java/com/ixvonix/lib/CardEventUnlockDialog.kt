/*
 * Dialog fragment that shows the preview of a card-event task in locked form, grows it in with a
 * scale animation, and offers a button that reports the task through UnlockListener. Its arguments
 * choose everything: "id" picks the CardEventInfo, "task_type" picks the layout and asset set,
 * "preview_url" is the image and "task_id" is passed back. The ad-space object from
 * AdSpaceRegistry follows the fragment's lifecycle: active between resume and pause, destroyed
 * with the view. After a button press the listener gets onTaskSelected and then onDismiss.
 */
package com.ixvonix.lib

import android.animation.ObjectAnimator
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.coloring.book.paint.by.number.sing2.R
import com.norsalix.art.model.CardEventInfo

class CardEventUnlockDialog : BaseDialogFragment2() {

    /**
     * Taken at construction and destroyed in onDestroyView, so each dialog instance uses its own
     * hint ad space.
     */
    private val lifecycleState = AdSpaceRegistry.getHintAdSpace()

    var listener: UnlockListener? = null
    private var cardEvent: CardEventInfo? = null
    var isHandled: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.TransparentTheme)
        applyDialogDefaults()
        // An unknown or missing id leaves cardEvent null. The dialog then dismisses, and
        // onViewCreated returns before any view field is set.
        val id = arguments?.getString("id")
        cardEvent = CardEventInfo.getEvent(id)
        if (cardEvent == null) {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The default 1 applies only when arguments are absent. Bundle.getInt returns 0 for a
        // missing key, so such a dialog takes the hidden layout and the lottery assets.
        val type = arguments?.getInt("task_type") ?: 1
        val resId = if (type == 1) {
            R.layout.dialog_card_event_unlock_wallpaper
        } else {
            R.layout.dialog_card_event_unlock_hidden
        }
        val view = inflater.inflate(resId, container)
        dialog?.window?.let {
            WindowUtils.setupDialogWindow(Color.TRANSPARENT, it, 1)
        }
        return view
    }

    lateinit var clLockedContainer: View
    lateinit var clUnlockedContainer: View
    lateinit var ivPreviewLocked: AppCompatImageView
    lateinit var ivLockedMask: AppCompatImageView
    lateinit var ivPreviewUnlocked: AppCompatImageView
    lateinit var ivUnlockedBg: AppCompatImageView
    lateinit var ivButton: AppCompatImageView
    /**
     * Nullable and used through ?.let, so a layout without cl_title is tolerated.
     */
    var titleContainer: View? = null
    lateinit var loadingBar: ProgressBar

    override fun onDestroyView() {
        super.onDestroyView()
        lifecycleState.destroy()
    }

    override fun onPause() {
        super.onPause()
        lifecycleState.isActive = false
    }

    override fun onResume() {
        super.onResume()
        lifecycleState.isActive = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity ?: return
        val cardEvent = cardEvent ?: return
        clLockedContainer = view.findViewById(R.id.cl_locked_container)
        clUnlockedContainer = view.findViewById(R.id.cl_unlocked_container)
        ivPreviewLocked = view.findViewById(R.id.iv_preview_locked)
        ivLockedMask = view.findViewById(R.id.iv_mask_locked)
        ivPreviewUnlocked = view.findViewById(R.id.iv_preview_unlocked)
        ivUnlockedBg = view.findViewById(R.id.iv_unlocked_background)
        titleContainer = view.findViewById(R.id.cl_title)
        ivButton = view.findViewById(R.id.iv_button)
        loadingBar = view.findViewById(R.id.loading)

        val url = arguments?.getString("preview_url") ?: ""
        // A missing task_id returns before the button listener, images, animation and analytics
        // are set up, leaving a static dialog.
        val taskId = arguments?.getString("task_id") ?: return

        // The listener runs before dismissal, so callers receive onTaskSelected before onDismiss.
        ivButton.setOnClickListener {
            listener?.onTaskSelected(taskId)
            dismissAllowingStateLoss()
        }

        val type = arguments?.getInt("task_type") ?: 1
        if (type == 1) {
            cardEvent.layerWallpaperPopups?.let { ImageLoader.load(ivLockedMask, it, null) }
            cardEvent.bgWallpaperPopups?.let { ImageLoader.load(ivUnlockedBg, it, null) }
        } else {
            cardEvent.imgLotteryMask?.let { ImageLoader.load(ivLockedMask, it, null) }
            cardEvent.bgLottery?.let { ImageLoader.load(ivUnlockedBg, it, null) }
            titleContainer?.let { title ->
                cardEvent.imgLotteryTitle?.let {
                    // The context is checked first because Glide.with rejects a destroyed
                    // activity.
                    if (ActivityUtils.isValidContext(title.context)) {
                        val target = TargetViewAdapter(title)
                        (ImageRequestHelper.applyDefaultOptions(
                                Glide.with(title.context)
                                        .asDrawable()
                                        .load(it)
                        ) as RequestBuilder<Drawable>)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(target)
                    }
                }
            }
        }
        cardEvent.iconGuidePopupsButton?.let { ImageLoader.load(ivButton, it, null) }

        // Wallpaper previews use a 16:9 size, the other task type a square one
        val height = (512 * if (type == 1) 16f / 9f else 1f).toInt()

        // Both previews load the same URL at 512 pixels wide. The height is 910 for type 1 (512 ×
        // 16/9 = 910.2, truncated) and 512 otherwise.
        if (CommonHelpers.isAlive(this)) {
            val wBuilder = Glide.with(this).load(url).override(512, height)
            ivPreviewUnlocked.let { wBuilder.into(it) }
            val lBuilder = Glide.with(this).load(url).override(512, height)
            lBuilder.into(ivPreviewLocked)
        }

        this.activity?.let {
            // Scales the locked container from nothing to full size around its centre over 666 ms.
            val animation = ScaleAnimation(0f, 1f, 0f, 1f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            animation.duration = 666
            animation.setAnimationListener(FlipAnimationListener(this, it))
            clLockedContainer.startAnimation(animation)
        }

        // The task id is reported under "cardName" and the event id under "eventKey".
        val bundle = WindowUtils.createBundle("cardName", taskId)
        bundle.putString("eventKey", cardEvent.id)
        Analytics.Tracker.reportEvent(bundle, "CardEvent_GetImageDialog_show")
    }

    /**
     * Runs for every dismissal, including the early one in onCreate, so listeners must handle
     * onDismiss without a preceding onTaskSelected.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismiss()
    }

    /**
     * Uses the same 666 ms duration as the opening scale animation.
     */
    fun fadeIn(view: View) {
        ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).apply {
            duration = 666
        }.start()
    }

    interface UnlockListener {
        fun onDismiss()
        fun onTaskSelected(taskId: String)
    }
}
