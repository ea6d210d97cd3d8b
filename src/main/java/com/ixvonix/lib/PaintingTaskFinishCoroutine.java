/*
 * Loads the finished image of a painting task for the given activity, keeps it on the dialog as a
 * weak reference for previews, and then launches PreviewImageCoroutine on the dialog's lifecycle
 * scope. create makes a fresh instance over the same task, activity and dialog, and invoke runs
 * create and then invokeSuspend once.
 */
package com.ixvonix.lib;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import android.graphics.Bitmap;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import com.norsalix.art.model.PaintingTask;

import java.lang.ref.WeakReference;

@DebugMetadata(c = "com.norsalix.art.activity.fragment.TaskDetailDialogFragment$setupPaintingTask$1$1", f = "TaskDetailDialogFragment.kt", l = {}, m = "invokeSuspend")
public final class PaintingTaskFinishCoroutine extends SuspendLambda implements Function2 {

    public final PaintingTask paintingTask;
    public final FragmentActivity activity;
    public final TaskDetailDialog taskDetailDialog;

    public PaintingTaskFinishCoroutine(PaintingTask paintingTask, FragmentActivity activity,
                                       TaskDetailDialog taskDetailDialog, Continuation<? super PaintingTaskFinishCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.paintingTask = paintingTask;
        this.activity = activity;
        this.taskDetailDialog = taskDetailDialog;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new PaintingTaskFinishCoroutine(paintingTask, activity, taskDetailDialog, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PaintingTaskFinishCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // getFinishImage may return null; in that case the dialog's earlier previewBitmapRef is
        // left as it was, not cleared.
        Bitmap finishImage = paintingTask.getFinishImage(activity);
        if (finishImage != null) {
            // Held weakly, so the dialog does not keep the bitmap alive; code that reads
            // previewBitmapRef must handle a reference that has already been cleared.
            taskDetailDialog.previewBitmapRef = new WeakReference<>(finishImage);
        }
        LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(taskDetailDialog);
        CoroutineDispatcherHolder coroutineDispatchers = CoroutineDispatchers.DEFAULT;
        // Launched whether or not an image was found, so the preview step runs with whatever
        // reference the dialog holds at that point.
        CoroutineLauncher.launch(lifecycleScope, CoroutineDispatchers.dispatcher, new PreviewImageCoroutine(taskDetailDialog, null), 2);
        return Unit.INSTANCE;
    }
}
