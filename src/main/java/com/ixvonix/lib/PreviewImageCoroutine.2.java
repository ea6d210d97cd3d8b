package com.ixvonix.lib;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import android.graphics.Bitmap;

import androidx.appcompat.widget.AppCompatImageView;

import java.lang.ref.Reference;

/**
 * Puts the cached finished image into the preview view, then starts the animation step.
 */
@DebugMetadata(c = "com.norsalix.art.activity.fragment.TaskDetailDialogFragment$setupPaintingTask$1$1$2", f = "TaskDetailDialogFragment.kt", l = {}, m = "invokeSuspend")
public final class PreviewImageCoroutine extends SuspendLambda implements Function2 {
    public final TaskDetailDialog taskDetailDialog;

    public PreviewImageCoroutine(TaskDetailDialog taskDetailDialog, Continuation<? super PreviewImageCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.taskDetailDialog = taskDetailDialog;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new PreviewImageCoroutine(taskDetailDialog, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PreviewImageCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        TaskDetailDialog taskDetailDialog = this.taskDetailDialog;
        AppCompatImageView appCompatImageView = taskDetailDialog.ivPreviewAnimation;
        if (appCompatImageView != null) {
            Reference reference = taskDetailDialog.previewBitmapRef;
            // The weak reference may be unset or already cleared. Either way null is passed and
            // the view shows no image.
            Bitmap bitmap = reference != null ? (Bitmap) reference.get() : null;
            appCompatImageView.setImageBitmap(bitmap);
            // Runs on a new scope with its own job, so cancelling the dialog's lifecycle scope
            // does not cancel this launch.
            CoroutineLauncher.launch(CoroutineScopes.create(CoroutineLauncher.createJob()), CoroutineDispatchers.IO, new AnimationStartCoroutine(this.taskDetailDialog, null), 2);
        } else {
            // Reading the view before it has been assigned throws instead of skipping the preview.
            Intrinsics.throwUninitializedPropertyAccessException("ivPreviewAnimation");
            throw null;
        }
        return Unit.INSTANCE;
    }
}
