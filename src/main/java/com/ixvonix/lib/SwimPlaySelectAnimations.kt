/*
 * Steps a selection highlight across each task card with a pause between cards, then shows an
 * unlock dialog for the final card. The ValueHolder fields hold the views of the card most
 * recently visited, so the dialog preview and the lock and border updates all act on that last
 * card. The dialog callback chooses between a waiting unlock flow, a direct unlock or opening the
 * task, based on premium status and a hint tracker. Afterwards the task id is added to a stored
 * string set, and one matching entry is dropped from the fragment's pending cards.
 */
package com.ixvonix.lib

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.coloring.book.paint.by.number.sing2.R
import com.norsalix.art.model.PaintingTaskBrief
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class SwimPlaySelectAnimations(
    private val taskPairs: List<Pair<PaintingTaskBrief, View>>,
    private val selectedIcon: ValueHolder<View?>,
    private val lockIcon: ValueHolder<View?>,
    private val previewImage: ValueHolder<ImageView?>,
    private val borderIcon: ValueHolder<View?>,
    private val fragment: SwimEventFragment,
    private val activity: FragmentActivity
) {

    /**
     * Returns the launched Job, so the caller can cancel the whole sequence.
     */
    fun launchIn(scope: CoroutineScope) = scope.launch { playSelectAnimations() }

    /**
     * taskPairs must not be empty, because last() below throws on an empty list.
     */
    suspend fun playSelectAnimations() {
        // Move the selection highlight over the cards one after another
        for (pair in this.taskPairs) {
            val view = pair.second
            // Hiding the previous card's highlight before the holders are reassigned keeps at most
            // one highlight visible at a time.
            withContext(Dispatchers.Main) {
                selectedIcon.value?.visibility = View.GONE
                val viewFindViewById = view.findViewById<View>(R.id.iv_selected)
                selectedIcon.value = viewFindViewById
                lockIcon.value = view.findViewById(R.id.iv_lock)
                previewImage.value = view.findViewById(R.id.iv_preview)
                borderIcon.value = view.findViewById(R.id.iv_border)
                selectedIcon.value?.visibility = View.VISIBLE
            }
            // With three cards the sweep takes about 3 × 320 = 960 ms before the dialog appears.
            delay(320L)
        }
        val task = this.taskPairs.last().first
        withContext(Dispatchers.Main) {
            // A missing finished preview is passed to the dialog as an empty string rather than
            // null.
            val previewFinish = task.previewFinish ?: ""
            val taskId = task.id
            val dialog = UnlockSwimCardDialog()
            // Because the dialog is not cancelable, it closes only through the dismiss calls in
            // the callback.
            dialog.isCancelable = false
            val bundle = Bundle()
            bundle.putString("preview_url", previewFinish)
            bundle.putString("task_id", taskId)
            dialog.arguments = bundle

            dialog.callback = { view, dialogFragment ->
                if (BillingManager.isPremium()) {
                    if (AdHintTracker.shouldShow(activity, "unlock", true)) {
                        if (!fragment.isUnlockAvailable()) {
                            // The view passed to the callback is shown and the coroutine takes
                            // over, while the dialog stays open.
                            view.visibility = View.VISIBLE
                            CoroutineScope(Job()).launch {
                                SelectAnimationsCoroutine(fragment, task, view, dialogFragment).invoke()
                            }
                        } else {
                            fragment.handleUnlockClick(task)
                            dialogFragment.dismissAllowingStateLoss()
                        }
                    } else {
                        fragment.openTask(task)
                        dialogFragment.dismissAllowingStateLoss()
                    }
                } else {
                    fragment.openTask(task)
                    dialogFragment.dismissAllowingStateLoss()
                }
            }
            // This is the last card's preview, because the holders were left pointing at that
            // card.
            dialog.previewDrawable = previewImage.value?.drawable
            dialog.show(fragment.childFragmentManager, "unlock_swim_card")
            selectedIcon.value?.visibility = View.GONE
            // After a short pause swap the lock icon for the border
            CoroutineScope(Job()).launch(Dispatchers.IO) {
                // The lock-to-border swap runs 2 s later in its own scope, so cancelling the
                // caller's scope does not stop it.
                delay(2000L)
                withContext(Dispatchers.Main) {
                    lockIcon.value?.visibility = View.GONE
                    borderIcon.value?.visibility = View.VISIBLE
                }
            }
            val currentPair = taskPairs.last()
            currentPair.second.isEnabled = true
            if (taskPairs.size == 0) {
                fragment.clStart.visibility = View.GONE
                fragment.clGetMore.visibility = View.GONE
                fragment.tvCongrats.visibility = View.VISIBLE
            }
            // The updated set is written back under the same key, so the unlocked id persists.
            val stringSet = CoroutineBuilders.getStringSet(activity, "prefSwimTaskUnlockIdSet")
            stringSet.add(task.id)
            CoroutineBuilders.putStringSet(activity, "prefSwimTaskUnlockIdSet", stringSet)
            val pendingCards = fragment.pendingCards
            synchronized(pendingCards) {
                // Drop the first pending card that belongs to the same task
                val iterator = pendingCards.iterator()
                // Matches are collected first and removed afterwards, so the list is not changed
                // while it is being iterated; only the first match is removed.
                val matchingCards = ArrayList<Pair<PaintingTaskBrief, View>>()
                while (iterator.hasNext()) {
                    val card = iterator.next()
                    if (currentPair.first.id == card.first.id) {
                        matchingCards.add(card)
                    }
                }
                if (matchingCards.isNotEmpty()) {
                    pendingCards.remove(matchingCards[0])
                }
            }
            // Once the sequence ends, the event flag is reset and the close button is enabled
            // again.
            fragment.hasShownEvent = false
            fragment.btnClose.isEnabled = true
        }
    }
}
