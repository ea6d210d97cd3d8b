package com.ixvonix.lib

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.coloring.book.paint.by.number.sing2.R

/**
 * The princess event's hearts dialog: its button plays a rewarded ad, and watching it to the end
 * gives 200 hearts (RewardAdCallback, RewardHeartCallback).
 */
class PrincessGuideDialog : BaseDialogFragment2() {

    interface Callback {
        fun onConfirm()
    }

    @JvmField
    var callback: Callback? = null
    lateinit var loadingView: View
    val rewardLoader: AdController2 = AdSpaceRegistry.getEnterDetailUnlockAdSpace()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupStyle()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_princess_guide, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadingView = view.findViewById(R.id.loading)
        view.findViewById<View>(R.id.iv_close).setOnClickListener(ViewClickDispatcher(this, 6))
        view.findViewById<View>(R.id.tv_go).setOnClickListener(SubmitClickListener(this, 29))
        Analytics.Tracker.reportSimpleEvent("PrincessEvent_VideoDialog_show")
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Hearts a watched ad gave show on the event page at once.
        (parentFragment as? PrincessEventFragment)?.updateHeartState()
        callback?.onConfirm()
    }

    override fun onDestroy() {
        rewardLoader.destroy()
        super.onDestroy()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
