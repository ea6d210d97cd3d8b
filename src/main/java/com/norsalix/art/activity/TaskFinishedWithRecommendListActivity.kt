package com.norsalix.art.activity

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.coloring.book.paint.by.number.sing2.R
import com.facebook.shimmer.ShimmerFrameLayout
import com.ixvonix.lib.AdManager
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.DiamondConfirmDialog
import com.ixvonix.lib.DiamondsManager
import com.ixvonix.lib.EventRewardDialog
import com.ixvonix.lib.EventTaskDialog
import com.ixvonix.lib.FeatureFlags
import com.ixvonix.lib.PaintingTaskRepository
import com.ixvonix.lib.PromotionStoreDialog
import com.ixvonix.lib.RewardedAdCallbacks
import com.ixvonix.lib.ToastUtils
import com.ixvonix.lib.UgcPreviewDialog
import com.ixvonix.lib.UnlockRecorder
import com.ixvonix.lib.UnlockTaskViewModel
import com.ixvonix.lib.ValueHolder
import com.ixvonix.lib.WatchAdDialog
import com.norsalix.art.model.PaintingTaskBrief
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils
import com.safedk.android.utils.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Logs the call and passes the intent to ad-click detection before starting the activity, so every
 * launch through this helper goes through both steps.
 */
private fun startActivityForResult(
    activity: ComponentActivity,
    requestedIntent: Intent?,
    requestCode: Int
) {
    Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V")
    // A null intent is dropped after the log line: nothing is detected or started and no result
    // with the request code ever arrives.
    requestedIntent ?: return
    BrandSafetyUtils.detectAdClick(requestedIntent, "bolts")
    activity.startActivityForResult(requestedIntent, requestCode)
}

class PurchaseDialogListener(
    private val clickHandler: TaskFinishedWithRecommendListActivity.TaskRecommendClickHandler,
    private val hostActivity: TaskFinishedWithRecommendListActivity,
    private val target: PaintingTaskBrief,
    private val activity: TaskFinishedWithRecommendListActivity,
    private val activityContext: TaskFinishedWithRecommendListActivity,
    private val fm: FragmentManager
) : WatchAdDialog.WatchAdListener {

    override fun isFullyUnlocked(): Boolean {
        // The feature flag decides which balance is checked: ad tickets when it is on, diamonds at
        // the task cost when it is off.
        val hasDiamonds = if (FeatureFlags.enableAdTicket) {
            activity.adTicketViewModel.hasTicket()
        } else {
            activity.diamondViewModel.hasDiamonds(DiamondsManager.taskLog)
        }
        // This check has side effects: on success it records the view and starts the unlock before
        // returning true.
        if (hasDiamonds) {
            clickHandler.saveShownTaskId(target.id, true)
            UnlockRecorder.recordView(clickHandler.getAdPlacement(target))
            clickHandler.tryUnlockWithAd(target)
        }
        return hasDiamonds
    }

    override fun setAdTicketMode(enabled: Boolean) {
        if (!enabled) {
            clickHandler.handleUnexpectedTask(target)
        } else {
            clickHandler.unlockWithRemoteConfig(target)
        }
    }

    override fun isAdReady(forUnlock: Boolean): Boolean {
        return if (forUnlock) {
            // Both the "unlock" reward readiness and an ad for this location are required; either
            // one failing gives false.
            if (AdManager.isRewardReady("unlock")) {
                AdManager.hasRewardAd(hostActivity, TaskFinishedWithRecommendListActivity.adLocationUnlock)
            } else {
                false
            }
        } else {
            clickHandler.isRewardAdAvailable()
        }
    }

    override fun setAdLoading(visible: Boolean) {
        if (visible) {
            // If the reward is not ready, a true value shows nothing at all.
            if (AdManager.isRewardReady("unlock")) {
                AdManager.showReward(hostActivity, "unlock", TaskFinishedWithRecommendListActivity.adLocationUnlock, false)
            }
        } else {
            clickHandler.showRewardAd()
        }
    }

    override fun onRemoveAdPurchased() {
        clickHandler.openTask(target, true)
    }

    override fun onUnlockCancelled() {
        clickHandler.openTask(target, true)
    }

    override fun onUnlockComplete() {
        val intent = ChristmasPromotionActivity.newIntent(activityContext, false, null, null, "unlock_all")
        // The result comes back with request code 102, so any result handling has to use the same
        // value.
        startActivityForResult(activity, intent, 102)
    }

    override fun onAdRequested() {
        if (PromotionStoreDialog.isIabDiamond(activityContext)) {
            PromotionStoreDialog.newInstance("purchase").show(fm, "promotion_store_dialog")
        }
    }
}

class DiamondPurchaseCallback(
    private val activity: TaskFinishedWithRecommendListActivity,
    private val diamondCost: Int,
    private val clickHandler: TaskFinishedWithRecommendListActivity.TaskRecommendClickHandler,
    private val target: PaintingTaskBrief,
    private val context: TaskFinishedWithRecommendListActivity
) : DiamondConfirmDialog.DiamondConfirmListener {

    override fun onConfirm() {
        if (activity.diamondViewModel.hasDiamonds(diamondCost)) {
            clickHandler.tryUnlockWithAd(target)
            val bundle = Bundle()
            bundle.putString("cardName", target.id)
            // The purchase event is reported only after the balance check passes.
            Analytics.Tracker.reportEvent(bundle, "Gallery_ImagePurchase_onCreate")
        } else {
            ToastUtils.show(context, R.string.diamond_insufficient, 1).show()
        }
    }
}

class PurchaseResultCallback(
    private val activity: TaskFinishedWithRecommendListActivity,
    private val clickHandler: TaskFinishedWithRecommendListActivity.TaskRecommendClickHandler,
    private val target: PaintingTaskBrief
) : RewardedAdCallbacks.RewardedAdCallback() {
    /**
     * Starts false and only onAdFailed sets it; it is never reset, so after one failure every
     * later onAdRequested opens the task.
     */
    var failed = false

    override fun onAdRequested() {
        // The loading view is hidden whether or not the ad failed.
        activity.setLoadingAdVisible(false)
        if (failed) {
            val placement = clickHandler.getAdPlacement(target)
            UnlockRecorder.recordView(placement)
            clickHandler.openTask(target, true)
        }
    }

    override fun onAdFailed(reason: Int, message: String) {
        failed = true
        clickHandler.saveShownTaskId(target.id, false)
    }
}

class ShowWatchAdListener(
    private val clickHandler: TaskFinishedWithRecommendListActivity.TaskRecommendClickHandler
) : UgcPreviewDialog.UgcActionListener {

    override fun onAction() {
        val task = clickHandler.selectedTask
        if (task != null) {
            clickHandler.showWatchAdDialog(task)
        }
    }
}

class UnlockActionListener(
    private val clickHandler: TaskFinishedWithRecommendListActivity.TaskRecommendClickHandler
) : UgcPreviewDialog.UgcActionListener {

    override fun onAction() {
        val task = clickHandler.selectedTask
        if (task != null) {
            clickHandler.unlockOrShowRewardAd(task)
        }
    }
}

class EventRewardGoListener(
    private val activity: TaskFinishedWithRecommendListActivity,
    private val taskId: String?
) : EventRewardDialog.Listener {

    override fun onGoClicked() {
        activity.lifecycleScope.launch(Dispatchers.IO) {
            // taskId must be non-null by the time Go is clicked, because the !! throws inside this
            // coroutine.
            val brief = PaintingTaskRepository.findTaskBrief(taskId!!)
            // fails fast while the view model is not initialized yet
            activity.unlockTaskViewModel
            // The task is marked unlocked even when no brief is found, and the click is forwarded
            // only when one is.
            UnlockTaskViewModel.unlockTask(taskId, "event")
            if (brief != null) {
                activity.onTaskItemClick(0, brief, null)
            }
        }
    }
}

class EventTaskGoListener(
    private val activity: TaskFinishedWithRecommendListActivity
) : EventTaskDialog.Listener {

    override fun onGoClicked() {
        activity.lifecycleScope.launch(Dispatchers.IO) {
            // The same fixed id is used for the lookup and the unlock mark below, so both must
            // change together.
            val brief = PaintingTaskRepository.findTaskBrief("4GAiqBUUQQ")
            // fails fast while the view model is not initialized yet
            activity.unlockTaskViewModel
            UnlockTaskViewModel.unlockTask("4GAiqBUUQQ", "event")
            if (brief != null) {
                activity.onTaskItemClick(0, brief, null)
            }
        }
    }
}

class ShimmerRunnable(
    private val target: ShimmerFrameLayout,
    private val animatorHolder: ValueHolder<ObjectAnimator?>,
    private val density: Float
) : Runnable {
    override fun run() {
        Analytics.Tracker.reportSimpleEvent("TaskFinish_DailyNotify_onCreate")
        target.visibility = View.VISIBLE
        // Slides up from density pixels below its resting place to 0 over 300 ms; for example,
        // 2.75 starts it 2.75 px lower.
        val animator = ObjectAnimator.ofFloat(target, "translationY", density, 0f)
        animator.duration = 300L
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // For ObjectAnimator, onAnimationEnd also runs after a cancel, so this call
                // follows a cancelled slide too.
                target.c()
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        animator.start()
        // The holder is given the animator only after start() has been called.
        animatorHolder.value = animator
    }
}

class ShimmerHideListener(
    private val target: ShimmerFrameLayout
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        // Because onAnimationEnd also fires after a cancel, a cancelled hide still ends with the
        // view GONE.
        target.visibility = View.GONE
    }
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}

class ViewModelFactoryProducer(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    /**
     * The factory, store and extras are read from the activity each time invoke() runs, not at
     * construction.
     */
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}

class ViewModelStoreProducer(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}

class CreationExtrasProducer(
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras = activity.defaultViewModelCreationExtras
}

object NoOpCallback : () -> Unit {
    override fun invoke() {}
}

object NoOpListener : () -> Unit {
    override fun invoke() {}
}

object NoOpHandler : () -> Unit {
    override fun invoke() {}
}

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
