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
        // A known id makes its task visible, and a null mapped value is ignored; an unknown id is
        // appended to paintingTasks instead.
        if (PaintingTaskRepository.badgeTasks.containsKey(badgeId)) {
            final BadgeTask badgeTask = (BadgeTask) PaintingTaskRepository.badgeTasks.get(badgeId);
            if (badgeTask != null) {
                badgeTask.setVisible(true);
            }
        } else {
            PaintingTaskRepository.paintingTasks.add(badgeId);
        }
    }
}
