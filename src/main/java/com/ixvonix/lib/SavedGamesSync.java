/*
 * Creates and exposes a SavedGamesSyncListener bound to the given context.
 */
package com.ixvonix.lib;

import android.content.Context;

public final class SavedGamesSync {
    public final SavedGamesSyncListener listener;

    public SavedGamesSync(Context context) {
        this.listener = new SavedGamesSyncListener(context);
    }
}
