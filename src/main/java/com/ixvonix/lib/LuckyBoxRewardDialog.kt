/*
 * Shows a prize-wheel reward and grants it. onCreateView reads the reward type and count from the
 * arguments, reports an event and picks one of three layouts. onViewCreated binds the views, which
 * a given layout may lack, hence the nullable fields. It then grants by type: hints (0) and
 * diamonds (1) through their view models, or picture unlocks (2) chosen off the main thread.
 * Granting runs only without saved state, so a recreated dialog redraws without granting again;
 * for type 2 the chosen ids are replayed from the arguments.
 */
package com.ixvonix.lib

import io.reactivex.internal.operators.single.SingleObserveOn as ObserveOnSingle
import io.reactivex.internal.operators.single.SingleCreate
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider

import com.coloring.book.paint.by.number.sing2.R

import kotlin.math.abs

class LuckyBoxRewardDialog : BaseDialogFragment2() {

    lateinit var ivCancel: AppCompatImageView
    lateinit var tvTitle: AppCompatTextView
    var rewardIcon: AppCompatImageView? = null
    var rewardCountIcon: AppCompatImageView? = null
    var claimButton: AppCompatTextView? = null
    var preview1Icon: AppCompatImageView? = null
    var preview2Icon: AppCompatImageView? = null
    var pic1PlayText: AppCompatTextView? = null
    var pic2PlayText: AppCompatTextView? = null
    var unlockDescText: AppCompatTextView? = null
    /**
     * Null only when there are no arguments; with arguments but no key, getInt reads 0, which
     * means hints.
     */
    var mRewardType: Int? = null
    /**
     * May be negative: the sign only chooses an image, while the amount granted uses the absolute
     * value, so -5 shows the highlight image and grants 5.
     */
    var mRewardCount: Int = 0

    /**
     * Only the listed counts have an image; any other count passes 0 to setImageResource. 35
     * itself has no entry, only -35 does.
     */
    fun setRewardCountImage(rewardCount: Int) {
        val id = when (rewardCount) {
            1 -> R.drawable.img_lucky_box_rewards_1
            2 -> R.drawable.img_lucky_box_rewards_2
            3 -> R.drawable.img_lucky_box_rewards_3
            5 -> R.drawable.img_lucky_box_rewards_5
            8 -> R.drawable.img_lucky_box_rewards_8
            10 -> R.drawable.img_lucky_box_rewards_10
            15 -> R.drawable.img_lucky_box_rewards_15
            20 -> R.drawable.img_lucky_box_rewards_20
            25 -> R.drawable.img_lucky_box_rewards_25
            30 -> R.drawable.img_lucky_box_rewards_30
            -35 -> R.drawable.img_lucky_box_rewards_35
            -5 -> R.drawable.img_lucky_box_rewards_5_highlight
            else -> 0
        }
        rewardCountIcon?.setImageResource(id)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before the dialog is built, so the transparent style applies to it.
        setStyle(STYLE_NO_TITLE, R.style.TransparentTheme)
        setupDialog()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        try {
            // Any failure here, such as requireActivity throwing when the fragment is detached, is
            // swallowed and the listener is simply not set.
            requireActivity().window.decorView.setOnSystemUiVisibilityChangeListener(SystemUiListener(this))
        } catch (e: Exception) {
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mRewardType = arguments?.getInt("extra_reward_type")
        mRewardCount = arguments?.getInt("extra_reward_count") ?: 0

        // Example: type 1 with count 10 gives "gem_10"; an unknown type gives just the count, such
        // as "10".
        val reportType = "${when (mRewardType) {
            0 -> "hint_"
            1 -> "gem_"
            2 -> "pic_"
            else -> ""
        }}$mRewardCount"
        Analytics.Tracker.reportEvent(AppHelpers.bundleOf("type", reportType), "PrizeWheel_RewardAnim_onCreate")

        // Type 2 uses the single-picture layout only when the raw count is exactly 1; any other
        // count, negative ones included, uses the two-picture layout.
        val layoutId = when (mRewardType) {
            0,
            1 -> R.layout.dialog_lucky_box_reward
            2 -> {
                if (mRewardCount == 1) R.layout.dialog_lucky_box_unlock_1_pic else R.layout.dialog_lucky_box_unlock_2_pic
            }
            else -> 0
        }
        val view = inflater.inflate(layoutId, container)
        dialog?.window?.let { window ->
            AppHelpers.styleWindow(0, window, 1)
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returns before binding anything when the fragment is no longer attached.
        val activity = this.activity ?: return

        ivCancel = view.findViewById(com.ironsource.sdk.mediation.R.id.iv_close)
        tvTitle = view.findViewById(R.id.tv_title)
        rewardIcon = view.findViewById(R.id.iv_reward)
        rewardCountIcon = view.findViewById(R.id.iv_reward_count)
        claimButton = view.findViewById(R.id.tv_claim)
        preview1Icon = view.findViewById(R.id.iv_preview_1)
        preview2Icon = view.findViewById(R.id.iv_preview_2)
        pic1PlayText = view.findViewById(R.id.tv_play_1)
        pic2PlayText = view.findViewById(R.id.tv_play_2)
        unlockDescText = view.findViewById(R.id.tv_unlock_description)

        // Set in a posted runnable, so it replaces the layout's text after the current pass.
        tvTitle.post {
            activity.getString(R.string.lucky_box_reward_title_2).let { text ->
                tvTitle.text = text
            }
        }

        ivCancel.setOnClickListener { dismissAllowingStateLoss() }

        claimButton?.setOnClickListener { dismissAllowingStateLoss() }

        // The description is formatted with two tab names and parsed as HTML so its markup
        // renders.
        unlockDescText?.text = HtmlCompat.fromHtml(getString(R.string.lucky_box_reward_unlock_description, getString(R.string.task_list_container_tab_my_works), getString(R.string.tab_local_task_list_collection)), HtmlCompat.FROM_HTML_MODE_LEGACY)

        when (mRewardType) {
            0 -> {
                val rewardCount = mRewardCount
                rewardIcon?.setImageResource(R.drawable.img_lucky_box_reward_hint)
                setRewardCountImage(rewardCount)
                val count = abs(mRewardCount)
                // Guarded by savedInstanceState so a recreated dialog does not add hints again;
                // the view model is scoped to this dialog.
                if (savedInstanceState == null) activity.run {
                    ViewModelProvider(this@LuckyBoxRewardDialog, ViewModelFactory2(this.application, 1)).get(HintRewardViewModel::class.java).addHints(count)
                }
            }
            1 -> {
                val rewardCount = mRewardCount
                rewardIcon?.setImageResource(R.drawable.img_lucky_box_reward_diamond)
                setRewardCountImage(rewardCount)
                val count = abs(mRewardCount)
                if (savedInstanceState == null) activity.run {
                    ViewModelProvider(this@LuckyBoxRewardDialog, ViewModelFactory(this.application, 1)).get(DiamondViewModel::class.java).addDiamonds(count)
                }
            }
            // Candidates are the Christmas theme tasks not already unlocked, shuffled.
            // UnlockRewardSource gets the candidates, the count and the banned ids. It runs on the
            // computation scheduler, and its result reaches LuckyBoxCallback on the main thread.
            2 -> {
                val rewardCount = abs(mRewardCount)
                if (savedInstanceState == null) activity.run {
                    val viewModel = ViewModelProvider(this@LuckyBoxRewardDialog, ViewModelFactory(this.application, 2))[UnlockTaskViewModel::class.java]
                    val bannedTaskIds = viewModel.unlockTasks.value?.map { it.taskId } ?: emptyList()
                    val briefs = ThemeTaskRepository.themeTasks["Christmas"] ?: emptyList()
                    val availableBriefs = AppUtils.shuffled(briefs.filter { it.id !in bannedTaskIds })
                    val source = UnlockRewardSource(availableBriefs, rewardCount, bannedTaskIds)
                    val single = SingleCreate(source).subscribeOn(ComputationScheduler.INSTANCE)
                    // The picked ids are kept in the arguments so a recreated view shows the same
                    // pictures without unlocking more.
                    ObserveOnSingle(single, io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .doOnSuccess { picked -> arguments?.putStringArrayList("extra_picked_ids", ArrayList(picked.map { it.id })) }
                        .subscribe(LuckyBoxCallback(this@LuckyBoxRewardDialog))
                } else {
                    // On recreation the stored ids are mapped back to briefs. Ids no longer in the
                    // theme list are dropped, and a missing list gives an empty result passed
                    // straight to the callback.
                    val pickedIds = arguments?.getStringArrayList("extra_picked_ids").orEmpty()
                    val briefs = ThemeTaskRepository.themeTasks["Christmas"] ?: emptyList()
                    LuckyBoxCallback(this@LuckyBoxRewardDialog).onSuccess(pickedIds.mapNotNull { id -> briefs.find { it.id == id } })
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        @JvmField
        val TAG: String = LuckyBoxRewardDialog::class.java.simpleName
    }
}
