/*
 * Keeps the ad ticket count in the preference prefAdTicketCount and mirrors it into the
 * ticketCount LiveData of a lazily built TicketCountHolder, beside a flag for unlimited tickets.
 */
package com.ixvonix.lib;

import androidx.lifecycle.MutableLiveData;

public final class AdTicketManager {
    public static final SynchronizedLazy adTicketStore = new SynchronizedLazy(AdTicketStoreProvider.INSTANCE);
    public static final MutableLiveData<Boolean> unlimitedTicketGranted = new MutableLiveData<>();

    static {
        // postValue works from any thread, so observers get the stored flag, false when unset, on
        // a later main-thread pass.
        unlimitedTicketGranted.postValue(PrefsUtil.getBoolean("prefGrantUnlimitedAdTicket", false));
    }

    public static void addTickets(int i) {
        if (i <= 0) {
            return;
        }
        TicketCountHolder holder = (TicketCountHolder) adTicketStore.getValue();
        holder.getClass();
        if (i > 0) {
            // Adds to the stored count, not the LiveData value: stored 3 plus addTickets(2) writes
            // and posts 5.
            int value = PrefsUtil.getPreferences().getInt("prefAdTicketCount", 0) + i;
            PrefsUtil.putInt(value, "prefAdTicketCount");
            holder.ticketCount.postValue(value);
        }
    }

    public static void setTickets(int i) {
        if (i < 0) {
            return;
        }
        TicketCountHolder holder = (TicketCountHolder) adTicketStore.getValue();
        holder.getClass();
        if (PrefsUtil.getPreferences().getInt("prefAdTicketCount", 0) != i) {
            PrefsUtil.putInt(i, "prefAdTicketCount");
        }
        // setValue updates observers at once and must run on the main thread; equal counts skip
        // only the preference write.
        holder.ticketCount.setValue(i);
    }
}
