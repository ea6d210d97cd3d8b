package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class BadgeViewModel extends AndroidViewModel {
    public final Application application;

    public BadgeViewModel(final Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "appContext");
        this.application = application;
    }

    public static void updateBadge(final String badgeId) {
        Intrinsics.checkNotNullParameter(badgeId, "badgeId");
        // A known id reloads its badge (a load already running is left alone); an unknown id gets
        // a new state, which starts loading on creation.
        final java.util.Map<String, BadgeState> badgeStates = PaintingTaskRepository.PaintingTasks.getBadgeStates();
        final BadgeState badgeState = badgeStates.get(badgeId);
        if (badgeState != null) {
            badgeState.refreshTaskList(true);
        } else {
            badgeStates.put(badgeId, new BadgeState(badgeId));
        }
    }
}
