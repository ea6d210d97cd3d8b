/*
 * Orders painting briefs by creation time, largest first, because it compares the second
 * argument's createdAt against the first's.
 */
package com.ixvonix.lib;

import com.norsalix.art.model.PaintingTaskBrief;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class CreatedAtComparatorB<T> implements Comparator<T> {
    @Override // java.util.Comparator
    public final int compare(T t, T t2) {
        return ComparisonsKt.compareValues(((PaintingTaskBrief) t2).getCreatedAt(), ((PaintingTaskBrief) t).getCreatedAt());
    }
}
