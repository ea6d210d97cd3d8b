/*
 * Refreshes the painting task list every 30 seconds while that list is active, handing the work to
 * the shared TaskRefreshManager refresher.
 */
package com.ixvonix.lib;

import com.norsalix.art.activity.fragment.PaintingTaskListFragment;

public final class PaintingTaskRefreshPolicy implements ScheduledTask {

    @Override
    public final boolean isEnabled(boolean ignored) {
        return PaintingTaskListFragment.taskListActive;
    }

    @Override
    public final int getRefreshIntervalSeconds() {
        return 30;
    }

    @Override
    public final void refresh() {
        TaskRefreshManager.refresher.refresh();
    }
}
