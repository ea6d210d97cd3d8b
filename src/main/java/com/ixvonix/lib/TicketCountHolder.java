/*
 * Holds a LiveData ticket count, seeded at construction from the "prefAdTicketCount" preference.
 * The count is 0 when no value was saved.
 */
package com.ixvonix.lib;

import kotlin.Lazy;
import androidx.lifecycle.MutableLiveData;

public final class TicketCountHolder {
    public final MutableLiveData<Integer> ticketCount = new MutableLiveData<>();

    public TicketCountHolder() {
        Lazy adTicketStore = AdTicketManager.adTicketStore;
        // setValue runs on the constructing thread, so observers attached later see this stored
        // value first.
        ticketCount.setValue(Integer.valueOf(CoroutineBuilders.getPreferences().getInt("prefAdTicketCount", 0)));
    }
}
