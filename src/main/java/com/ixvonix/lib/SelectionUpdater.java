/*
 * Replaces the contents of the fragment's processingTaskIds with the set it is given and returns
 * Unit, so it can serve as a one-argument Kotlin function.
 */
package com.ixvonix.lib;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import java.util.Set;

public final class SelectionUpdater extends Lambda implements UnaryFunction {
    public final ConstellationsFragment owner;

    public SelectionUpdater(ConstellationsFragment constellationsFragment) {
        super(1);
        this.owner = constellationsFragment;
    }

    @Override // com.ixvonix.lib.UnaryFunction
    public final Object invoke(Object obj) {
        Set set = (Set) obj;
        // Clearing and refilling keeps the same Set instance, so anything holding that reference
        // sees the new ids.
        this.owner.processingTaskIds.clear();
        Set set2 = this.owner.processingTaskIds;
        Intrinsics.checkNotNullExpressionValue(set, "set");
        set2.addAll(set);
        return Unit.INSTANCE;
    }
}
