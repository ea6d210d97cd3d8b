/*
 * Orders two Achievement objects by their achievement ids; each raw argument is cast, so any other
 * element type fails with a ClassCastException.
 */
package com.ixvonix.lib;

import com.norsalix.art.model.Achievement;

import java.util.Comparator;

public final class AchievementIdComparator<T> implements Comparator {
    @Override
    public final int compare(Object o, Object o1) {
        Integer achievementId = ((Achievement) o).getAchievementId();
        Integer fallbackId = -1;
        Integer otherAchievementId = ((Achievement) o1).getAchievementId();
        // Order by the achievement ids of both sides.
        return AdapterFactory.compare(achievementId, otherAchievementId);
    }
}
