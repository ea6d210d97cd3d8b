/*
 * Fills the task dialog's preview image in one of two modes, chosen by whether an activity was
 * supplied, and chains a further coroutine from each. The activity mode writes the dialog's
 * previewBitmapRef and then launches PreviewAnimationCoroutine on the dialog's lifecycle scope,
 * which reads that field back. The dialog-only mode reads the same field itself and launches
 * AnimationStartCoroutine on IO in a newly created scope. The field is the only state the two
 * paths share. Because it holds a weak reference, the bitmap may be gone by the time a reader
 * runs.
 */
package com.ixvonix.lib;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import android.graphics.Bitmap;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import com.norsalix.art.model.PaintingTask;

import java.lang.ref.WeakReference;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.widget.AppCompatImageView;
import java.lang.ref.Reference;

/**
 * Made with an activity: loads the finished image for the current task, keeps only a weak handle
 * to it, then starts a second coroutine that shows it. Made with the dialog alone: puts the cached
 * finished image into the preview view, then starts the animation step.
 */
@DebugMetadata(c = "com.norsalix.art.activity.fragment.TaskDetailDialogFragment$setPreviewImage$1", f = "TaskDetailDialogFragment.kt", l = {}, m = "invokeSuspend")
public final class PreviewImageCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    // Null marks the dialog-only mode. Both create and invokeSuspend branch on it.
    public final FragmentActivity $activity;
    public final TaskDetailDialog this$0;

    public PreviewImageCoroutine(TaskDetailDialog taskDetailDialogFragment, FragmentActivity fragmentActivity, Continuation<? super PreviewImageCoroutine> continuation) {
        super(2, continuation);
        this.this$0 = taskDetailDialogFragment;
        this.$activity = fragmentActivity;
    }

    public PreviewImageCoroutine(TaskDetailDialog taskDetailDialog, Continuation<? super PreviewImageCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = taskDetailDialog;
        this.$activity = null;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // A copy keeps its mode. For example, a copy of a dialog-only instance is dialog-only
        // again and runs showCachedImage.
        PreviewImageCoroutine previewImageCoroutine = this.$activity == null
                ? new PreviewImageCoroutine(this.this$0, (Continuation) continuation)
                : new PreviewImageCoroutine(this.this$0, this.$activity, (Continuation) continuation);
        return (Continuation<Unit>) (Continuation) previewImageCoroutine;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((PreviewImageCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        if (this.$activity == null) {
            return showCachedImage(obj);
        }
        GifRepository.throwOnFailure(obj);
        Bitmap finishImage = null;
        PaintingTask paintingTask = this.this$0.currentTask;
        // With no current task, or when getFinishImage returns null, previewBitmapRef keeps its
        // previous value. The later display step then shows whatever that reference still holds.
        if (paintingTask != null) {
            finishImage = paintingTask.getFinishImage(this.$activity);
        }
        if (finishImage != null) {
            // Only a weak reference is stored, so the dialog does not keep the bitmap alive by
            // itself.
            this.this$0.previewBitmapRef = new WeakReference(finishImage);
        }
        LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(this.this$0);
        CoroutineDispatcherHolder defaultDispatcher = CoroutineDispatchers.DEFAULT;
        // Launched after the reference is written, so the display step reads the value just
        // stored. Tying it to the dialog's lifecycle scope binds the step to the dialog's
        // lifetime.
        CoroutineLauncher.launch(lifecycleScope, CoroutineDispatchers.dispatcher, new PreviewAnimationCoroutine(this.this$0, null), 2);
        return Unit.INSTANCE;
    }

    private Object showCachedImage(Object result) {
        ResultKt.throwOnFailure(result);
        TaskDetailDialog taskDetailDialog = this.this$0;
        AppCompatImageView appCompatImageView = taskDetailDialog.ivPreviewAnimation;
        if (appCompatImageView != null) {
            Reference reference = taskDetailDialog.previewBitmapRef;
            // An unset reference or a cleared referent gives null, which the view receives as is.
            Bitmap bitmap = reference != null ? (Bitmap) reference.get() : null;
            appCompatImageView.setImageBitmap(bitmap);
            // Runs in a new scope with its own job rather than the dialog's lifecycle scope, so it
            // is not tied to the dialog's lifetime.
            CoroutineLauncher.launch(CoroutineScopeFactory.create(CoroutineLauncher.createJob()), CoroutineDispatchers.IO, new AnimationStartCoroutine(this.this$0, null), 2);
        } else {
            // Reached only when the view was never assigned. It throws with the field's name.
            Intrinsics.throwUninitializedPropertyAccessException("ivPreviewAnimation");
            throw null;
        }
        return Unit.INSTANCE;
    }
}
