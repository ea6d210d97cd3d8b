/*
 * View model for ad tickets. It exposes the shared count and unlimited-grant LiveData, and it
 * adds, consumes, checks and sets the count. Every count operation first checks the enableAdTicket
 * feature flag and does nothing, or reports false, when the flag is off. Writes go through
 * setTicketCount, which stores the count via AdTicketManager and then asks SyncManager to check
 * and upload the ad ticket data. Reads treat a missing LiveData value as zero.
 */
package com.ixvonix.lib;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

public final class TicketViewModel extends AndroidViewModel {
    public final MutableLiveData ticketCount;
    public final MutableLiveData unlimitedAdTicket;
    public final Application appContext;

    public TicketViewModel(Application appContext) {
        super(appContext);
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        this.appContext = appContext;
        // Both lazies are resolved at once, so the initializers run here and the fields hold the
        // manager's own LiveData instances.
        SynchronizedLazy countLiveData$delegate = new SynchronizedLazy(TicketCountInitializer.INSTANCE);
        SynchronizedLazy unlimitedLiveData$delegate = new SynchronizedLazy(UnlimitedFlagInitializer.INSTANCE);
        this.ticketCount = (MutableLiveData) countLiveData$delegate.getValue();
        this.unlimitedAdTicket = (MutableLiveData) unlimitedLiveData$delegate.getValue();
    }

    public final void addTickets(int n) {
        Boolean enableAdTicket = FeatureFlags.enableAdTicket;
        Intrinsics.checkNotNullExpressionValue(enableAdTicket, "enableAdTicket");
        if (!enableAdTicket) {
            return;
        }

        // A null value counts as 0, so adding 2 to an unset count stores 2. n is not checked, so a
        // negative n lowers the count.
        Number number = (Number) ticketCount.getValue();
        if (number == null) {
            number = 0;
        }

        int newTickets = number.intValue() + n;
        setTicketCount(newTickets);
    }

    public final boolean consumeTicket() {
        Boolean enableAdTicket = FeatureFlags.enableAdTicket;
        Intrinsics.checkNotNullExpressionValue(enableAdTicket, "enableAdTicket");
        if (!enableAdTicket) {
            return false;
        }

        Number number = (Number) ticketCount.getValue();
        boolean result = false;
        if (number == null) {
            number = 0;
        }

        int numTickets = number.intValue();
        // Only a count of at least 1 is spent: 1 becomes 0 and the method returns true. A count of
        // 0 or less is left unchanged and the method returns false.
        if (numTickets >= 1) {
            setTicketCount(numTickets - 1);
            result = true;
        }

        return result;
    }

    public final boolean hasTicket() {
        Boolean featureEnabled = FeatureFlags.enableAdTicket;
        Intrinsics.checkNotNullExpressionValue(featureEnabled, "enableAdTicket");

        boolean derivedResult = featureEnabled;
        boolean result = false;

        // This is the same test consumeTicket uses, but it leaves the count unchanged.
        if (derivedResult) {
            Number number = (Number) ticketCount.getValue();
            if (number == null) {
                number = 0;
            }
            int hasTickets = number.intValue();
            if (hasTickets >= 1) {
                result = true;
            }
        }

        return result;
    }

    public final void setTicketCount(int count) {
        Boolean isEnabled = FeatureFlags.enableAdTicket;
        Intrinsics.checkNotNullExpressionValue(isEnabled, "enableAdTicket");
        if (!isEnabled) {
            return;
        }

        // The count is not clamped here, so a negative value passed in is stored as is.
        AdTicketManager.setTickets(count);
        SyncManager manager = SyncManager.INSTANCE;
        Context appCtx = appContext.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(appCtx, "appContext.applicationContext");
        SyncManager.checkAndUploadData(appCtx, "type_ad_ticket");
    }

    public final void setUnlimitedTicket(boolean isUnlimited) {
        Application context = appContext;
        // The preference is written only when it differs, but the LiveData is posted on every
        // call, so observers are notified even for an unchanged value. Unlike the count methods,
        // this ignores the feature flag.
        if (CoroutineBuilders.getBooleanPref(context, "prefGrantUnlimitedAdTicket", false) != isUnlimited) {
            CoroutineBuilders.putBooleanPref(context, "prefGrantUnlimitedAdTicket", isUnlimited);
        }

        AdTicketManager.unlimitedTicketGranted.postValue(isUnlimited);
    }
}
