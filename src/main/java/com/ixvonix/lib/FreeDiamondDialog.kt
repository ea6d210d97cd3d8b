package com.ixvonix.lib

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.coloring.book.paint.by.number.sing2.R

/** Tells once (prefFreeDiamondDialogShown) how many free diamonds the user holds. */
class FreeDiamondDialog : BaseDialogFragment2() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDialog()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_free_diamond, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        PrefUtils.putBooleanPref(requireContext(), "prefFreeDiamondDialogShown", true)
        view.findViewById<AppCompatTextView>(R.id.tv_free_count).text = DiamondsManager.getCount().toString()
        view.findViewById<View>(R.id.tv_ok).setOnClickListener(RewardClickListener(this, 28))
    }
}
