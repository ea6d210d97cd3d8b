/*
 * Shows a reward dialog whose close and action buttons both just dismiss it. Once the view exists,
 * it loads the latest collecting event's icon, reports a show event and forwards each task log
 * value from a fragment-scoped view model to an observer.
 */
package com.ixvonix.lib

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.coloring.book.paint.by.number.sing2.R
import com.norsalix.art.model.CardEventInfo

class BlackFridayRewardDialog : BaseDialogFragment2() {

    /**
     * Assigned only in onViewCreated, so reading these earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var ivClose: AppCompatImageView
    lateinit var ivButton: AppCompatImageView
    lateinit var ivCardEventItem: AppCompatImageView



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_black_friday_reward, container)
        // Applies the dialog window styling
        dialog?.window?.let { WindowUtils.applyDialogStyle(0, it, 1) }
        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any view exists, so setup cannot touch the image fields.
        setup()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ivCardEventItem = view.findViewById(R.id.iv_card_event_item)
        ivClose = view.findViewById(R.id.iv_close)
        ivButton = view.findViewById(R.id.iv_button)


        ivClose.setOnClickListener {
            // Dismissing while allowing state loss avoids an exception if the host state was
            // already saved.
            dismissAllowingStateLoss()
        }
        ivButton.setOnClickListener {
            dismissAllowingStateLoss()
        }


        // The icon loads only when both the last event and its icon are non-null; otherwise the
        // layout's default image stays.
        CardEventInfo.getLastCollectingEvent()?.topGatherPropsIcon?.let {
            ImageLoader.load(ivCardEventItem, it, null)
        }
        Analytics.Tracker.reportSimpleEvent("BFSale_BenefitClaimDialog_show")

        // Observation is wired only while attached to an activity, whose Application feeds the
        // factory.
        activity?.let {
            val viewModel = ViewModelProvider(this, ViewModelFactory(it.application)).get(BenefitClaimViewModel::class.java)
            val onTaskLog = BenefitClaimObserver(it)
            viewModel.taskLog.observe(this, Observer { value -> onTaskLog(value) })
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
