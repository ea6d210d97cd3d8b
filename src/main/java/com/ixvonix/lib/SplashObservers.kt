package com.ixvonix.lib

import com.google.firebase.analytics.FirebaseAnalytics
import com.norsalix.art.activity.SplashActivity
import com.norsalix.art.widget.WidgetDataInfo

/** Unlimited ad tickets (a subscription) turn ads off, the splash ad included. */
class AdTicketObserver(private val activity: SplashActivity) : (Boolean?) -> Unit {
    override fun invoke(unlimited: Boolean?) {
        if (unlimited == true) {
            BillingManager.setAdsEnabled(false)
        }
    }
}

/** Reports whether the user subscribes, as a user property. */
class SubDataObserver(private val activity: SplashActivity) : (Boolean?) -> Unit {
    override fun invoke(subscribed: Boolean?) {
        FirebaseAnalytics.getInstance(activity).setUserProperty("subscriber", (subscribed == true).toString())
    }
}

/** A widget launch goes on to the main screen as soon as the widget's task list is loaded. */
class WidgetTaskListObserver(private val activity: SplashActivity, @Suppress("UNUSED_PARAMETER") task: WidgetDataInfo) :
    (Resource<*>) -> Unit {
    override fun invoke(resource: Resource<*>) {
        if (resource.isSuccess() && !activity.isFinishing) {
            activity.navigateToMain()
        }
    }
}
