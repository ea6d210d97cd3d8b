/*
 * Hides the progress indicator of the captured TaskDetailDialog and completes with Unit;
 * AnimationStartCoroutine launches it after it shows the preview. create builds a fresh instance
 * bound to the same dialog with a new continuation, and invoke runs create and then invokeSuspend.
 * Each run therefore executes the body once, with no suspension points in between.
 */
package com.ixvonix.lib;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
@DebugMetadata(c = "com.norsalix.art.activity.fragment.TaskDetailDialogFragment$setupPaintingTask$1$1$2$1$1", f = "TaskDetailDialogFragment.kt", l = {}, m = "invokeSuspend")
public final class AnimationCompleteCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set once at construction; every copy made by create shares this same dialog.
    public final TaskDetailDialog taskDetailDialog;

    public AnimationCompleteCoroutine(TaskDetailDialog taskDetailDialog, Continuation<? super AnimationCompleteCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.taskDetailDialog = taskDetailDialog;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new AnimationCompleteCoroutine(taskDetailDialog, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AnimationCompleteCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume is rethrown here, before the dialog is touched.
        ResultKt.throwOnFailure(result);
        TaskDetailDialog taskDetailDialog = this.taskDetailDialog;
        String str = TaskDetailDialog.TAG;
        taskDetailDialog.hideProgress();
        return Unit.INSTANCE;
    }
}
