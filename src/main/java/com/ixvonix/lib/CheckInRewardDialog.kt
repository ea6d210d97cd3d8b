/*
 * Shows a non-cancelable check-in reward dialog whose content depends on an integer reward type
 * passed in its arguments. create() stores that type and an optional preview image URL in the
 * arguments bundle. onViewCreated binds the views, shows or hides them for the type, attaches the
 * click listeners and reports an analytics event labelled by getRewardType. Types 4 and 5 also
 * load the preview through Glide in loadPreview. The helper ad controller is marked active in
 * onResume, inactive in onPause, loaded only for type 3 and destroyed in onDestroyView.
 */
package com.ixvonix.lib

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.coloring.book.paint.by.number.sing2.R
import com.norsalix.art.view.ItemLoadingView
import com.norsalix.art.view.LoadingView

class CheckInRewardDialog : BaseDialogFragment2() {

    companion object {

        /**
         * Fallback reward type used when the arguments are missing; 0 selects the seven-day layout
         * in onViewCreated and the "5hint" label in getRewardType.
         */
        const val DEFAULT_VALUE = 0

        /**
         * onViewCreated, loadPreview and getRewardType all read back "key_reward" and
         * "key_preview", so a key renamed here must be renamed there too. Setting isCancelable to
         * false stops back presses and outside touches from dismissing the dialog.
         */
        fun create(sourceType: Int, preview: String?): CheckInRewardDialog {
            return CheckInRewardDialog().apply {
                isCancelable = false
                arguments = Bundle().apply {
                    putInt("key_reward", sourceType)
                    putString("key_preview", preview)
                }
            }
        }
    }

    lateinit var tvTitle: AppCompatTextView
    lateinit var tvSubtitle: AppCompatTextView
    lateinit var ivRewardHint: AppCompatImageView

    lateinit var clRewardWeek: ConstraintLayout

    lateinit var cardPreviewContainer: CardView
    lateinit var itemLoadingView: ItemLoadingView
    lateinit var ivPreview: AppCompatImageView

    lateinit var ivReward3Hint: AppCompatImageView
    lateinit var tvClaim: AppCompatTextView
    lateinit var clDoubleReward: ConstraintLayout

    lateinit var tvColorIt: AppCompatTextView
    lateinit var tvClaimUnderline: AppCompatTextView
    lateinit var tvRewardPicDescription: AppCompatTextView
    lateinit var loadingView: LoadingView

    /**
     * The controller is taken from AdSpaceRegistry once, when this fragment instance is
     * constructed, and is reused for the whole life of the instance.
     */
    var helper: AdController2 = AdSpaceRegistry.getHintAdSpace()

    /**
     * Declared as a plain field so Java callers can assign it directly, without a setter.
     */
    @JvmField
    var listener: RewardListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, which is why it sits in onCreate and not
        // in onCreateView.
        setStyle(STYLE_NO_TITLE, R.style.TransparentTheme)

        initDialog()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.dialog_check_in_reward, container)
        // The window exists only when the framework has built a dialog for this fragment;
        // otherwise the window setup is skipped.
        dialog?.window?.let {
            WindowUtils.setupWindow(0,it,1)
        }
        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()
        helper.destroy()
    }

    override fun onPause() {
        super.onPause()
        // onPause and onResume flip isActive, so the controller is flagged active only while the
        // dialog is resumed.
        helper.isActive = false
    }

    override fun onResume() {
        super.onResume()
        helper.isActive = true
    }
    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The method returns before any view is bound when the fragment has no activity, and every
        // lateinit view field below is set only on this path.
        val activity = activity ?: return
        tvTitle = view.findViewById(R.id.tv_title)
        tvSubtitle = view.findViewById(R.id.tv_subtitle)
        ivRewardHint = view.findViewById(R.id.iv_reward_hint)
        clRewardWeek = view.findViewById(R.id.cl_reward_week)

        cardPreviewContainer = view.findViewById(R.id.card_preview_container)
        itemLoadingView = view.findViewById(R.id.item_loading)
        ivPreview = view.findViewById(R.id.iv_preview)

        ivReward3Hint = view.findViewById(R.id.iv_3_hints)
        tvClaim = view.findViewById(R.id.tv_claim)
        clDoubleReward = view.findViewById(R.id.cl_double_reward)

        tvColorIt = view.findViewById(R.id.tv_color_it)
        tvClaimUnderline = view.findViewById(R.id.tv_claim_underline)
        tvRewardPicDescription = view.findViewById(R.id.tv_reward_pic_description)
        loadingView = view.findViewById(R.id.loading_view)

        // Posting defers the runnable until after this method returns, on the main thread; the 25
        // is passed through unchanged.
        tvTitle.post(SwitchRunnable(25,this@CheckInRewardDialog,activity))

        // A type outside 0..5 matches no branch, so every view keeps the state it was inflated
        // with.
        val type = arguments?.getInt("key_reward") ?: DEFAULT_VALUE
        // Every branch sets the visibility of the same nine views, so a view added to this set
        // needs a line in all six branches. tvRewardPicDescription is visible in every branch, but
        // only types 4 and 5 replace its text.
        when (type) {
            1 -> {
                tvSubtitle.text = getString(R.string.check_in_reward_15_days_subtitle)
                ivRewardHint.setImageResource(R.drawable.img_reward_15days)
                ivRewardHint.visibility = View.VISIBLE

                clRewardWeek.visibility = View.GONE
                cardPreviewContainer.visibility = View.GONE

                ivReward3Hint.visibility = View.GONE
                tvClaim.visibility = View.VISIBLE
                tvClaim.text = getString(R.string.daily_rewards_claim)
                clDoubleReward.visibility = View.GONE

                tvColorIt.visibility = View.GONE
                tvClaimUnderline.visibility = View.GONE
                tvRewardPicDescription.visibility = View.VISIBLE
            }
            2 -> {
                tvSubtitle.text = getString(R.string.check_in_reward_25_days_subtitle)
                ivRewardHint.visibility = View.GONE
                clRewardWeek.visibility = View.VISIBLE
                cardPreviewContainer.visibility = View.GONE
                ivReward3Hint.visibility = View.GONE
                tvClaim.visibility = View.VISIBLE
                tvClaim.text = getString(R.string.check_in_reward_activate)
                clDoubleReward.visibility = View.GONE

                tvColorIt.visibility = View.GONE
                tvClaimUnderline.visibility = View.GONE
                tvRewardPicDescription.visibility = View.VISIBLE
            }
            // Type 3 is the only branch that shows clDoubleReward, and it is also the only type
            // for which helper.load runs further down.
            3 -> {
                tvSubtitle.text = getString(R.string.check_in_reward_1_hint)
                ivRewardHint.setImageResource(R.drawable.img_reward_1hint)
                ivRewardHint.visibility = View.VISIBLE

                clRewardWeek.visibility = View.GONE
                cardPreviewContainer.visibility = View.GONE

                ivReward3Hint.visibility = View.GONE
                tvClaim.visibility = View.GONE
                clDoubleReward.visibility = View.VISIBLE

                tvColorIt.visibility = View.GONE
                tvClaimUnderline.visibility = View.VISIBLE
                tvRewardPicDescription.visibility = View.VISIBLE
            }
            4 -> {
                tvSubtitle.text = getString(R.string.check_in_reward_1_pic)
                ivRewardHint.visibility = View.GONE
                clRewardWeek.visibility = View.GONE
                cardPreviewContainer.visibility = View.VISIBLE

                ivReward3Hint.visibility = View.GONE
                tvClaim.visibility = View.GONE
                clDoubleReward.visibility = View.GONE

                tvColorIt.visibility = View.VISIBLE
                tvClaimUnderline.visibility = View.VISIBLE
                tvRewardPicDescription.visibility = View.VISIBLE
                // Passing 0 selects HtmlCompat's legacy mode, which separates block-level elements
                // with blank lines.
                tvRewardPicDescription.text =
                    HtmlCompat.fromHtml(
                        activity.resources.getString(R.string.check_in_reward_pic_description),
                        0
                    )

                // ivPreview may not be laid out yet at this point. Its width and height are then
                // 0, and loadPreview falls back to 512 for each side.
                loadPreview()
            }
            // Type 5 differs from type 4 only by its subtitle and by the visible ivReward3Hint.
            5 -> {
                tvSubtitle.text = getString(R.string.check_in_reward_1_pic_3_hint)
                ivRewardHint.visibility = View.GONE
                clRewardWeek.visibility = View.GONE
                cardPreviewContainer.visibility = View.VISIBLE

                ivReward3Hint.visibility = View.VISIBLE
                tvClaim.visibility = View.GONE
                clDoubleReward.visibility = View.GONE

                tvColorIt.visibility = View.VISIBLE
                tvClaimUnderline.visibility = View.VISIBLE
                tvRewardPicDescription.visibility = View.VISIBLE
                tvRewardPicDescription.text =
                    HtmlCompat.fromHtml(
                        activity.resources.getString(R.string.check_in_reward_pic_description),
                        0
                    )

                loadPreview()
            }
            0 -> {
                tvSubtitle.text = getString(R.string.check_in_reward_7_days_subtitle)
                ivRewardHint.setImageResource(R.drawable.img_reward_7days)
                ivRewardHint.visibility = View.VISIBLE

                clRewardWeek.visibility = View.GONE
                cardPreviewContainer.visibility = View.GONE

                ivReward3Hint.visibility = View.GONE
                tvClaim.visibility = View.VISIBLE
                tvClaim.text = getString(R.string.daily_rewards_claim)
                clDoubleReward.visibility = View.GONE

                tvColorIt.visibility = View.GONE
                tvClaimUnderline.visibility = View.GONE
                tvRewardPicDescription.visibility = View.VISIBLE
            }
        }

        // The listeners are attached for every type, including views that the branch above hid.
        // The numeric arguments go to their constructors unchanged.
        tvClaim.setOnClickListener(DispatchingClickListener(this@CheckInRewardDialog,15))
        tvClaimUnderline.setOnClickListener(RewardClickListener(this@CheckInRewardDialog,22))
        clDoubleReward.setOnClickListener(ClickListener(this@CheckInRewardDialog,25))
        tvColorIt.setOnClickListener(ClickDispatcher2(this@CheckInRewardDialog,22))
        if (arguments?.getInt("key_reward") == 3) {
            activity?.let {
                helper.load(it, null)
            }
        }
        // The event carries the label from getRewardType. For example, type 2 reports "VIP" and an
        // unknown type reports an empty string.
        val bundle = Bundle()
        bundle.putString("type", getRewardType())
        Analytics.Tracker.reportEvent(bundle, "CheckinEvent_DailyReward_onCreate")
    }

    /**
     * The method returns early when CommonHelpers.isAlive rejects this fragment. Otherwise it
     * starts an asynchronous Glide request tied to the fragment's lifecycle and loads the
     * "key_preview" URL into ivPreview.
     */
    fun loadPreview() {
        if (!CommonHelpers.isAlive(this)) {
            return
        }
        // The override size takes the larger of the view's measured size and 512 on each axis. A
        // 300×800 view requests 512×800, and an unmeasured 0×0 view requests 512×512.
        Glide.with(this)
            .load(arguments?.getString("key_preview"))
            .addListener(object : RequestListener<Drawable>{
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Both callbacks hide the item loading placeholder, so it disappears after a
                    // failure as well as after a success. Returning false lets Glide carry on with
                    // its default handling of the target.
                    itemLoadingView.visibility = View.GONE
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    itemLoadingView.visibility = View.GONE
                    return false
                }
            })
            // Request at least 512 pixels on each side
            .override(maxOf(ivPreview.width, 512), maxOf(ivPreview.height, 512))
            .into(ivPreview)
    }

    /**
     * This reads the same argument with the same fallback as onViewCreated, so a bundle without
     * "key_reward" reports "5hint" and a type outside 0..5 yields an empty string.
     */
    fun getRewardType(): String {
        return when (arguments?.getInt("key_reward") ?: DEFAULT_VALUE) {
            0 -> "5hint"
            1 -> "10hint"
            2 -> "VIP"
            3 -> "hint"
            4 -> "picture"
            5 -> "special"
            else -> ""
        }
    }

    /**
     * The host implements this interface and stores it in listener. onResult takes a Boolean
     * outcome, and onDismiss takes no data.
     */
    interface RewardListener {
        fun onResult(result: Boolean)
        fun onDismiss()
    }
}
