/*
 * Static lookup of an AdapterEntry by id that returns the first entry in the shared adapters list
 * whose matches accepts the id, or null.
 */
package com.ixvonix.lib;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.ArrayList;

public final class AdapterRegistry {

    public static final ArrayList adapters = new ArrayList();

    @Nullable
    public static AdapterEntry find(@Nullable String id) {
        // Null or empty ids return null without scanning the list.
        if (TextUtils.isEmpty(id)) {
            return null;
        }

        for (AdapterEntry adapterEntry : (ArrayList<AdapterEntry>) adapters) {
            if (adapterEntry.matches(id)) {
                return adapterEntry;
            }
        }

        return null;
    }
}
