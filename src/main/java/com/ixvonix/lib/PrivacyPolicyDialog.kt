/*
 * Shows the privacy policy dialog: it inflates the layout, sets window flags and wires two text
 * views. The link opens the privacy URL and the yes button dismisses the dialog, and the window
 * creation and each click report an analytics event. setup() runs in onCreate, before any view
 * exists.
 */
package com.ixvonix.lib

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.coloring.book.paint.by.number.sing2.R

class PrivacyPolicyDialog : BaseDialogFragment2() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setup()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate root view
        val rootView = inflater.inflate(R.layout.dialog_privacy_policy, container)

        // Set Flags
        dialog?.window?.let { window ->
            WindowUtils.setFlags(FLAG_NONE, window, 1)
        }

        return rootView
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        super.onViewCreated(root, savedInstanceState)

        // Set callbacks
        root.findViewById<AppCompatTextView>(R.id.tv_please_read_link).setOnClickListener {
            Analytics.Tracker.reportSimpleEvent("PrivacyPolicy_Link_Click")
            if (ActivityUtils.isAlive(context)) {
                PrivacyUrlHelper.tryLaunchingPrivacyUrl(context!!)
            }
        }
        root.findViewById<AppCompatTextView>(R.id.tv_yes).setOnClickListener {  _: View ->
            Analytics.Tracker.reportSimpleEvent("PrivacyPolicy_Button_Click")
            // Dismissal is skipped while the activity is finishing. dismissAllowingStateLoss
            // avoids the exception thrown when state has already been saved.
            if (ActivityUtils.isAlive(activity) && !activity!!.isFinishing) {
                dismissAllowingStateLoss()
            }
        }

        // Report event
        Analytics.Tracker.reportSimpleEvent( "PrivacyPolicy_Window_onCreate")
    }

    companion object {
        const val FLAG_NONE = 0
    }
}
