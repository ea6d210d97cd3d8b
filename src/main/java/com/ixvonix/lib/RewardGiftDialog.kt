/*
 * Shows the hint and ad ticket reward counts passed in the arguments, grants those rewards when
 * the dialog is first created, and closes itself after 2.3 seconds.
 */
package com.ixvonix.lib

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.coloring.book.paint.by.number.sing2.R
import kotlinx.android.synthetic.main.dialog_get_double_reward_layout.*

class RewardGiftDialog : BaseDialogFragment2() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupDialogStyle()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_get_double_reward_layout, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The window is transparent and fills the screen, so only the inflated layout is visible.
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            attributes?.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
        Analytics.Tracker.reportSimpleEvent("Task_GiftDialog_show")
        // Missing arguments or keys give 0, so the dialog then shows x0 and grants nothing.
        val hintRewardCount = arguments?.getInt("hintRewardCount")?:0
        val adRewardCount = arguments?.getInt("adRewardCount")?:0
        tv_hint_count?.text =
            "x$hintRewardCount"
        tv_ad_count?.text =
            "x$adRewardCount"
        // Both tip strings are formatted with their counts and joined by an "&" line.
        tv_reward_tip?.text =
            "${context?.resources?.getString(R.string.reward_dialog_reward_hint_tip, hintRewardCount)}" +
                    "\n&\n${context?.resources?.getString(R.string.reward_dialog_reward_ad_tip, adRewardCount)}"
        // The rewards are granted when the view is first created, before the user acts, so showing
        // the dialog is what pays out.
        if (savedInstanceState == null) {
            HintsManager.addHints(hintRewardCount)
            AdTicketManager.addTickets(adRewardCount)
        }
        // The dismiss runs 2300 ms after the view is created; allowing state loss lets it still
        // close if the state was already saved by then.
        view.postDelayed({
            dismissAllowingStateLoss()
        }, 2300)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
