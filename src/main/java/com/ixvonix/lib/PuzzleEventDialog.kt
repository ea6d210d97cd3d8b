package com.ixvonix.lib

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import com.coloring.book.paint.by.number.sing2.R
import com.norsalix.art.model.PuzzleEventInfo

/**
 * A puzzle event's popup, made by newInstance with the event id: a piece was unlocked, or, with
 * isGift, every piece is done and the poster can be coloured (the gift listener is told).
 */
class PuzzleEventDialog : BaseDialogFragment() {

    interface GiftListener {
        fun onColorClick()
    }

    companion object {
        const val DEFAULT_CODE = 0
        const val DIALOG_STYLE = 0
        const val DEFAULT_STATE = 0

        fun newInstance(id: String, isGift: Boolean): PuzzleEventDialog = PuzzleEventDialog().apply {
            isCancelable = false
            arguments = Bundle().apply {
                putString("id", id)
                putBoolean("is_gift", isGift)
            }
        }
    }

    @JvmField
    var giftListener: GiftListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDialog()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_puzzle_event_guide, container)
        dialog?.window?.let { WindowUtils.setupWindow(0, it, 1) }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val id = arguments?.getString("id")
        val event = PuzzleEventInfo.getEvent(id)
        if (id == null || event == null) {
            dismissAllowingStateLoss()
            return
        }
        val isGift = arguments?.getBoolean("is_gift") ?: false
        val image = view.findViewById<AppCompatImageView>(R.id.iv_image)
        val close = view.findViewById<AppCompatImageView>(R.id.iv_close)
        val button = view.findViewById<AppCompatImageView>(R.id.iv_button)
        (if (isGift) event.puzzleBgRewardPopups else event.puzzleBgShatterPopupsUnlock)?.let { ImageLoader.load(image, it, null) }
        (if (isGift) event.puzzleButtonRewardPopups else event.puzzleImgShatterPopupsUnlock)?.let { ImageLoader.load(button, it, null) }
        event.puzzlePopupsCloseIcon?.let { ImageLoader.load(close, it, null) }
        close.setOnClickListener { dismissAllowingStateLoss() }
        button.setOnClickListener(if (isGift) DispatchingClickListener2(4, this, id) else ClickHandler2(13, this, id))
        Analytics.Tracker.reportEvent(WindowUtils.stringBundle("eventKey", id), if (isGift) "PuzzleEvent_GiftDialog_show" else "PuzzleEvent_UnlockDialog_show")
    }
}
