/*
 * Shows a badge event popup in one of two modes, chosen by the is_reward argument: a guide popup
 * or a reward popup. onCreate looks up the event from the id argument and asks to dismiss when
 * none is found, or when a guide for it was already shown. onViewCreated then loads the mode's
 * background, close and button images and wires the close and play clicks. Close always dismisses,
 * while play dismisses only after BadgeEventActivity is started. Factory builds both modes,
 * setting the arguments and making the dialog non-cancelable.
 */
package com.ixvonix.lib

import android.graphics.drawable.Drawable
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.coloring.book.paint.by.number.sing2.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.norsalix.art.activity.BadgeEventActivity
import com.norsalix.art.model.BadgeEventInfo

class BadgeEventDialog : BaseDialogFragment2() {

    /**
     * These are bound in onViewCreated, and reading one before that throws, so only code that runs
     * after view creation touches them.
     */
    private lateinit var vBackground: View
    private lateinit var vClose: View
    private lateinit var vButton: View
    private lateinit var vClick: View
    
    /**
     * Set in onCreate from the id argument and null when getEvent returns no event. onViewCreated
     * then binds the views but returns before loading images or setting click listeners.
     */
    private var badgeEvent: BadgeEventInfo? = null
    
    var listener: DismissListener? = null

    private val viewCache = mutableMapOf<Int, View?>()

    interface DismissListener {
        fun onDismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDialog()
        // This is null when the dialog has no arguments or no id string.
        val eventId = arguments?.getString("id")
        badgeEvent = BadgeEventInfo.getEvent(eventId)
        if (badgeEvent == null) {
            dismissAllowingStateLoss()
        }
        // The guide dialog is shown only once per event
        if (arguments?.getBoolean("is_reward") != true && badgeEvent?.badgeEventSaveInfo?.shownGuideDialog == true) {
            // This check runs in guide mode only. A repeated guide for the same event closes
            // itself and logs a non-fatal exception.
            dismissAllowingStateLoss()
            FirebaseCrashlytics.getInstance().recordException(RuntimeException("badge event ${badgeEvent?.id} dismiss, shownGuideDialog is ${badgeEvent?.badgeEventSaveInfo?.shownGuideDialog}"))
            Analytics.Tracker.reportSimpleEvent("badge ${badgeEvent?.id} isShow= ${badgeEvent?.badgeEventSaveInfo?.shownGuideDialog}")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_badge_event, container)
        // dialog is null when the fragment is not shown as a dialog, and then the window setup is
        // skipped.
        dialog?.window?.let { window -> BundleHelper.setupWindow(0, window, 1) }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        vBackground = view.findViewById(R.id.v_background)
        vClose = view.findViewById(R.id.v_close)
        vButton = view.findViewById(R.id.v_button)
        vClick = view.findViewById(R.id.v_click)
        
        // Reward mode uses the reward background and reward button images, while guide mode below
        // uses the plain popup variants. Both modes share the close image.
        if (arguments?.getBoolean("is_reward") == true) {
            val eventId = badgeEvent?.id
            if (eventId == null) {
                return
            }
            // A local non-null copy lets the click lambdas below use the event directly. The !!
            // holds because eventId was just read from the same property.
            val badgeEvent = badgeEvent!!

            // Images are loaded only while the view's context is still usable
            val bgUrl = badgeEvent.badgeBgRewardPopups
            if (bgUrl != null) {
                if (ActivityUtils.isContextValid(vBackground.context)) {
                    // TargetViewAdapter receives the drawable that Glide loads for this view.
                    // DiskCacheStrategy.ALL keeps both the source data and the decoded result on
                    // disk, so reopening the popup can reuse them.
                    val target = TargetViewAdapter(vBackground)
                    (ImageRequestHelper.configure(Glide.with(vBackground.context).asDrawable().load(bgUrl)) as RequestBuilder<Drawable>)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(target)
                }
            }

            val closeUrl = badgeEvent.badgeClosePopups
            if (closeUrl != null) {
                if (ActivityUtils.isContextValid(vClose.context)) {
                    val target = TargetViewAdapter(vClose)
                    (ImageRequestHelper.configure(Glide.with(vClose.context).asDrawable().load(closeUrl)) as RequestBuilder<Drawable>)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(target)
                }
            }

            val buttonUrl = badgeEvent.badgeRewardPopupsBtn
            if (buttonUrl != null) {
                if (ActivityUtils.isContextValid(vButton.context)) {
                    val target = TargetViewAdapter(vButton)
                    (ImageRequestHelper.configure(Glide.with(vButton.context).asDrawable().load(buttonUrl)) as RequestBuilder<Drawable>)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(target)
                }
            }

            // Close dismisses and reports the close event whether or not an activity is attached.
            vClose.setOnClickListener {
                dismissAllowingStateLoss()
                val bundle = BundleHelper.bundleOf("eventKey", eventId)
                Analytics.Tracker.reportEvent(bundle, "BadgeEvent_GiftDialog_close")
            }

            vClick.setOnClickListener {
                // When openJumpActivity returns false, for example with no attached activity, the
                // dialog stays open, but the play event is still reported.
                if (openJumpActivity(badgeEvent)) {
                    dismissAllowingStateLoss()
                }
                val bundle = BundleHelper.bundleOf("eventKey", eventId)
                Analytics.Tracker.reportEvent(bundle, "BadgeEvent_GiftDialog_play")
            }

            val bundle = BundleHelper.bundleOf("eventKey", eventId)
            // The show event fires on every view creation, so a recreated view reports it again.
            Analytics.Tracker.reportEvent(bundle, "BadgeEvent_GiftDialog_show")
        } else {
            val eventId = badgeEvent?.id
            if (eventId == null) {
                return
            }
            val badgeEvent = badgeEvent!!

            // Guide mode reads badgeBgPopups and badgePopupsBtn rather than the reward fields.
            val bgUrl = badgeEvent.badgeBgPopups
            if (bgUrl != null) {
                if (ActivityUtils.isContextValid(vBackground.context)) {
                    val target = TargetViewAdapter(vBackground)
                    (ImageRequestHelper.configure(Glide.with(vBackground.context).asDrawable().load(bgUrl)) as RequestBuilder<Drawable>)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(target)
                }
            }
            val closeUrl = badgeEvent.badgeClosePopups
            if (closeUrl != null) {
                if (ActivityUtils.isContextValid(vClose.context)) {
                    val target = TargetViewAdapter(vClose)
                    (ImageRequestHelper.configure(Glide.with(vClose.context).asDrawable().load(closeUrl)) as RequestBuilder<Drawable>)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(target)
                }
            }
            val buttonUrl = badgeEvent.badgePopupsBtn
            if (buttonUrl != null) {
                if (ActivityUtils.isContextValid(vButton.context)) {
                    val target = TargetViewAdapter(vButton)
                    (ImageRequestHelper.configure(Glide.with(vButton.context).asDrawable().load(buttonUrl)) as RequestBuilder<Drawable>)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(target)
                }
            }

            vClose.setOnClickListener {
                dismissAllowingStateLoss()
                val bundle = BundleHelper.bundleOf("eventKey", eventId)
                Analytics.Tracker.reportEvent(bundle, "BadgeEvent_GuideDialog_close")
            }
            // Unlike reward mode, a play click in guide mode sends no analytics event.
            vClick.setOnClickListener {
                if (openJumpActivity(badgeEvent)) {
                    dismissAllowingStateLoss()
                }
            }
            // Saving this flag makes any later guide dialog for the same event dismiss
            // itself in onCreate.
            badgeEvent.recordShownGuideDialog()
            val bundle = BundleHelper.bundleOf("eventKey", eventId)
            Analytics.Tracker.reportEvent(bundle, "BadgeEvent_GuideDialog_show")
        }
        
    }

    /** Opens the badge event's screen; false when the dialog has no activity or the event no id. */
    private fun openJumpActivity(event: BadgeEventInfo): Boolean {
        val activity = activity ?: return false
        val id = event.id ?: return false
        // The event id travels as the id extra, and extra_from is set to dialog.
        activity.startActivity(Intent(activity, BadgeEventActivity::class.java).putExtra("id", id).putExtra("extra_from", "dialog"))
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clear()
    }

    /**
     * Empties the view cache so no cached view outlives the destroyed view hierarchy.
     */
    override fun clear() {
        viewCache.clear()
    }

    /**
     * Both builders set isCancelable to false, so back presses and outside taps do not close the
     * dialog; only the click handlers and onCreate's checks dismiss it.
     */
    object Factory {
        fun newGuideInstance(eventId: String): BadgeEventDialog {
            return BadgeEventDialog().apply {
                isCancelable = false
                val bundle = Bundle().apply {
                    putString("id", eventId)
                    // is_reward false selects guide mode, which is the only mode that runs
                    // onCreate's already-shown check.
                    putBoolean("is_reward", false)
                }
                arguments = bundle
            }
        }

        fun newRewardInstance(eventId: String): BadgeEventDialog {
            return BadgeEventDialog().apply {
                isCancelable = false
                val bundle = Bundle().apply {
                    putString("id", eventId)
                    // is_reward true skips the shown-guide check, so a reward popup can appear for
                    // an event whose guide was already seen.
                    putBoolean("is_reward", true)
                }
                arguments = bundle
            }
        }
    }


    companion object {
        const val DEFAULT_VALUE = 0
    }
}
