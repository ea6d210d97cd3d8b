/*
 * Shows the preview of the dialog's current task, then launches AnimationCompleteCoroutine on the
 * dialog's lifecycle scope to hide the progress indicator. create and invoke follow the same
 * pattern as AnimationCompleteCoroutine: a new instance per run, bound to the same dialog.
 */
package com.ixvonix.lib;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

@DebugMetadata(c = "com.norsalix.art.activity.fragment.TaskDetailDialogFragment$setupPaintingTask$1$1$2$1", f = "TaskDetailDialogFragment.kt", l = {}, m = "invokeSuspend")
public final class AnimationStartCoroutine extends SuspendLambda implements Function2 {

    public final TaskDetailDialog taskDetailDialog;

    public AnimationStartCoroutine(TaskDetailDialog taskDetailDialog, Continuation<? super AnimationStartCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.taskDetailDialog = taskDetailDialog;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new AnimationStartCoroutine(taskDetailDialog, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AnimationStartCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        TaskDetailDialog taskDetailDialog = this.taskDetailDialog;
        // currentTask is read at this moment, and showPreview runs synchronously, so the hide step
        // launched below can only start after the preview call has returned.
        TaskDetailDialog.showPreview(taskDetailDialog, taskDetailDialog.currentTask);
        LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(this.taskDetailDialog);
        CoroutineDispatcherHolder coroutineDispatchers = CoroutineDispatchers.DEFAULT;
        // The follow-up is tied to the dialog's lifecycle scope, so it is cancelled along with
        // that lifecycle instead of touching a destroyed dialog.
        CoroutineLauncher.launch(lifecycleScope, CoroutineDispatchers.dispatcher, new AnimationCompleteCoroutine(this.taskDetailDialog, null), 2);
        return Unit.INSTANCE;
    }
}
