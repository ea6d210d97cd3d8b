/*
 * Single click listener whose branch is fixed at construction by caseId. owner is cast to the type
 * that branch expects, so a mismatched pair throws ClassCastException on click, not when the
 * listener is built. Most branches follow one pattern: report an analytics event, notify the
 * owner's optional listener, then dismiss the dialog with dismissAllowingStateLoss. A few branches
 * also start a purchase, refresh a list or forward the click. There is no case 19, so ids 19,
 * above 25 or below 0 fall to the final branch.
 */
package com.ixvonix.lib

import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.coloring.book.paint.by.number.sing2.R
import com.google.android.material.appbar.AppBarLayout
import com.norsalix.art.view.MultipleTextViewGroup
import com.norsalix.art.view.ScratchcardScratchAreaView
import com.smaato.sdk.nativead.view.NativeAdRendererImpl
import net.pubnative.lite.sdk.mraid.MRAIDView
import net.pubnative.lite.sdk.vpaid.vast.ViewControllerVast

class ViewClickDispatcher(
    private val owner: Any?,
    private val caseId: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (caseId) {
            0 -> {
                val dialog = owner as PaintingTaskHost
                PaintingTaskHost.TAG
                // Swaps the long-press hint out for the main container.
                dialog.clLongPressHint.visibility = View.GONE
                dialog.clContainer.visibility = View.VISIBLE
            }

            1 -> {
                val dialog = owner as InstallJigsawDialog
                // The event is reported before the listener is notified; with no listener the
                // click still dismisses.
                Analytics.Tracker.reportEvent(WindowUtils.createBundle("btn_text", "install"), "JigsawInstall_GuideDialog_onClick")
                val onDownloadListener = dialog.listener
                onDownloadListener?.onInstallClick()
                dialog.dismissAllowingStateLoss()
            }

            2 -> {
                val fragment = owner as ModuleFragment
                ModuleFragment.TAG
                // The refresh spinner is shown before the refresh is requested; true is passed to
                // refreshTaskList.
                fragment.swipeLayout.isRefreshing = true
                // Fails if the view model has not been initialized yet
                fragment.moduleListViewModel
                // The refresh goes through the shared repository, not through the fragment's view
                // model.
                PaintingTaskRepository.moduleListRepo().refreshTaskList(true)
            }

            3 -> {
                val dialog = owner as NewsModuleGuideDialog
                NewsModuleGuideDialog.DEFAULT_INDEX
                Analytics.Tracker.reportEvent(WindowUtils.createBundle("button", "go"), "Newspage_guide_onClick")
                val onDownloadListener = dialog.callback
                onDownloadListener?.onGoClick()
                dialog.dismissAllowingStateLoss()
            }

            4 -> {
                val state = owner as PaintingTaskState
                PaintingTaskState.TAG
                state.previewImage?.performClick()
            }

            5 -> {
                val fragment = owner as PrincessEventFragment
                PrincessEventFragment.TAG
                // While isDismissLocked is set the click is ignored and the fragment stays open.
                if (!fragment.isDismissLocked) {
                    fragment.dismissAllowingStateLoss()
                }
            }

            6 -> {
                val dialog = owner as PrincessGuideDialog
                // Dismisses first, then reports the close event.
                dialog.dismissAllowingStateLoss()
                Analytics.Tracker.reportEvent(WindowUtils.createBundle("button", "close"), "PrincessEvent_VideoDialog_onClick")
            }

            7 -> {
                val dialog = owner as PromotionStoreDialog
                PromotionStoreDialog.TAG
                // A null result means the SKU is unknown; the purchase is then skipped but the
                // click event below is still reported.
                val sku = MerchandiseLookup.find("3.99usd_800diamonds")
                // When isBillingObserved is true the click does nothing at all, not even
                // analytics.
                if (!dialog.isBillingObserved) {
                    if (sku != null && sku.isAvailable) {
                        dialog.onSkuPurchased(PurchaseRequest("3.99usd_800diamonds", "inapp", sku))
                    }
                    // The event name is built from the dialog's storeName, e.g. "Spring" gives
                    // "Spring_onClick".
                    Analytics.Tracker.reportEvent(WindowUtils.createBundle("btn", "3.99"), dialog.storeName + "_onClick")
                }
            }

            8 -> {
                val dialog = owner as PushPreviewDialog
                val unused = PushPreviewDialog.DEFAULT_VALUE
                // The listener hears onDismiss before the dialog is actually dismissed.
                dialog.listener?.onDismiss()
                dialog.dismissAllowingStateLoss()
            }

            9 -> {
                val dialog = owner as ReceiveNotificationDialog
                dialog.dismissAllowingStateLoss()
            }

            10 -> {
                val dialog = owner as RestartConfirmDialog
                val unused = RestartConfirmDialog.DEFAULT_FLAGS
                // Confirmation reaches the listener, if set, before the dialog closes.
                dialog.listener?.onConfirm()
                dialog.dismissAllowingStateLoss()
            }

            11 -> {
                val dialog = owner as WatchAdDialog
                WatchAdDialog.TAG
                dialog.reportClick("watch")
                val onDownloadListener = dialog.listener
                if (onDownloadListener != null) {
                    // A ready regular ad is preferred. The special ad is asked for only when no
                    // regular ad is ready and the additional reward is enabled. With a null
                    // listener, the click only dismisses.
                    if (onDownloadListener.isAdReady(false)) {
                        onDownloadListener.onWatchAdClick(false)
                    } else if (dialog.isAdditionalRewardEnabled) {
                        onDownloadListener.onWatchAdClick(true)
                    }
                }
                // Dismissed in every outcome, including when no ad was requested.
                dialog.dismissAllowingStateLoss()
            }

            12 -> {
                val dialog = owner as ShareGreetTaskDialog
                dialog.dismissAllowingStateLoss()
            }

            13 -> {
                val dialog = owner as SwimRewardDialogFragment
                val unused = SwimRewardDialogFragment.defaultValue
                // Dismisses first, then runs the optional callback, then reports the event.
                dialog.dismissAllowingStateLoss()
                dialog.dismissCallback?.invoke()
                Analytics.Tracker.reportEvent(WindowUtils.createBundle("Button", "get"), "BikiniEvent_GetGiftDialog_show")
            }

            14 -> {
                val dialog = owner as TaskDetailDialog
                TaskDetailDialog.TAG
                // Opens the delete confirmation and leaves this dialog open.
                dialog.showDeleteConfirm()
            }

            15 -> {
                // Here owner is the root View; the app bar is found by id, and if it is missing
                // nothing happens.
                val view = owner as View
                TaskDetailDialog.TAG
                val appBar = view.findViewById<AppBarLayout>(R.id.app_bar)
                appBar?.setExpanded(false)
            }

            16 -> {
                val helper = owner as ReportDialogHelper
                // Throws if the helper has no context, for example once it has been detached.
                val context = helper.context!!
                ToastHelper.makeText(context, context.resources.getText(R.string.ugc_report_feedback), Toast.LENGTH_LONG).show()
                val callback = helper.callback
                // The feedback toast is shown before the callback is notified and the dialog is
                // dismissed.
                callback?.onReported()
                helper.dismissAllowingStateLoss()
            }

            17 -> {
                val dialog = owner as UnlimitedHintDialog
                UnlimitedHintDialog.TAG
                Analytics.Tracker.reportSimpleEvent("UnlimitedHint_Window_Purchase_onClick")
                val sku = MerchandiseLookup.find("9.99usd_unlimitedhints")
                // A purchase is attempted only when activityReady is false and the SKU is known
                // and available; otherwise only the analytics event above is sent.
                if (!dialog.activityReady && sku != null && sku.isAvailable) {
                    val purchase = PurchaseRequest("9.99usd_unlimitedhints", "inapp", sku)
                    LogUtils.log(UnlimitedHintDialog.TAG, "notifySkuPurchased, purchase: $purchase")
                    val activity = dialog.activity
                    if (activity != null && !TextUtils.isEmpty("9.99usd_unlimitedhints") && !TextUtils.isEmpty("inapp")) {
                        // A subscription SKU that is already subscribed stops with a toast and a
                        // dismiss. A subscription SKU without an active subscription goes straight
                        // to purchase, without the unlimited-hints check.
                        if (PurchaseAcknowledger.SkuCatalog.getSubscriptionSkus().contains("9.99usd_unlimitedhints")) {
                            if (dialog.mBillingViewModel.isSubscribed()) {
                                ToastHelper.makeText(activity, R.string.toast_message_already_subscribe, Toast.LENGTH_SHORT).show()
                                dialog.dismissAllowingStateLoss()
                                return
                            }
                        } else if (PurchaseAcknowledger.SkuCatalog.isUnlimitedHintsSku("9.99usd_unlimitedhints") &&
                            dialog.mBillingViewModel.hasUnlimitedHints()
                        ) {
                            // Already owning unlimited hints stops the flow before any billing
                            // call.
                            ToastHelper.makeText(activity, R.string.toast_message_already_unlimited_hints, Toast.LENGTH_SHORT).show()
                            dialog.dismissAllowingStateLoss()
                            return
                        }
                        // The dialog stays open after the purchase flow starts.
                        dialog.mBillingViewModel.purchase(activity, "9.99usd_unlimitedhints", "inapp")
                    }
                }
            }

            18 -> {
                val viewHolder = owner as AchievementListAdapter.HeaderViewHolder
                // Nothing happens when the header has no listener.
                viewHolder.listener?.onBackClick()
            }

            20 -> {
                val viewHolder = owner as AnimatedOverlay.HeaderViewHolder
                val listener = viewHolder.listener
                listener?.onDiamondAddClick()
            }

            21 -> {
                val group = owner as MultipleTextViewGroup
                val listener = group.listener
                // The clicked view's tag is its position as a String; a null or non-String tag throws.
                listener?.onItemClicked((view.tag as String).toInt())
            }

            22 -> {
                val areaView = owner as ScratchcardScratchAreaView
                val delegate = areaView.listener
                delegate?.onAreaClick()
            }

            23 -> {
                // A nullable cast: a null owner is allowed, and the click is then ignored.
                val listener = owner as UgcTaskBriefAdapter.UploadClickListener?
                val value = UgcTaskBriefAdapter.UploadViewHolder.viewType
                listener?.onUploadClick()
            }

            24 -> {
                val renderer = owner as NativeAdRendererImpl
                NativeAdRendererImpl.a(renderer, view)
            }

            25 -> {
                val view2 = owner as MRAIDView
                MRAIDView.b(view2, view)
            }

            else -> {
                // Reached for caseId 19 and for every id outside 0..25, so owner must be a
                // ViewControllerVast for those ids.
                val controller = owner as ViewControllerVast
                ViewControllerVast.a(controller, view)
            }
        }
    }
}
