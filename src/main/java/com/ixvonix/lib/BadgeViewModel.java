package com.ixvonix.lib;

import kotlin.Lazy;
import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

public final class BadgeViewModel extends AndroidViewModel {
    public final Application application;

    public final Lazy badges;

    public BadgeViewModel(final Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "appContext");
        this.application = application;
        // Badge ids are resolved once, on first access, through BadgeIdProvider.
        this.badges = new SynchronizedLazy(BadgeIdProvider.INSTANCE);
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
