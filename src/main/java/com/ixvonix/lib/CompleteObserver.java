/*
 * Observer for a completable task: when the task completes, it turns on the settings of the shared
 * painting task repository. Subscribing only null-checks the disposable.
 */
package com.ixvonix.lib;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import java.util.LinkedHashMap;
import kotlin.jvm.internal.Intrinsics;

public final class CompleteObserver implements CompletableObserver {
    @Override
    public final void onSubscribe(Disposable d) {
        Intrinsics.checkNotNullParameter(d, "d");
    }

    @Override
    public final void onComplete() {
        LinkedHashMap taskMap = PaintingTaskRepository.taskMap;
        PaintingTaskRepository.instance.getSettings().setEnabled(true);
    }

    /**
     * Failures are dropped silently and leave the settings unchanged.
     */
    @Override
    public final void onError(Throwable e) {
    }
}
