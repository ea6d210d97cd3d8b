/*
 * Acts as a one-argument callback: it stores the list it receives on the puzzle event activity as
 * unlockTasks and returns Unit.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import com.norsalix.art.activity.PuzzleEventActivity;

import java.util.List;

public final class SetListFunction extends Lambda implements UnaryFunction {
    public final PuzzleEventActivity activity;

    public SetListFunction(PuzzleEventActivity puzzleEventActivity) {
        super(1);
        this.activity = puzzleEventActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        PuzzleEventActivity puzzleEventActivity = this.activity;
        // A null list throws here, so this function never sets unlockTasks to null.
        Intrinsics.checkNotNullExpressionValue(list, "list");
        puzzleEventActivity.unlockTasks = list;
        return Unit.INSTANCE;
    }
}
