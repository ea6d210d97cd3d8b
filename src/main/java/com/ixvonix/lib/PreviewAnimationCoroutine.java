/*
 * Shows the dialog's preview bitmap in its preview image view. It reads the bitmap through the
 * dialog's reference field at the moment it runs, and passes null to the view when that field is
 * unset or its referent has been cleared. PreviewImageCoroutine launches it after storing the
 * reference.
 */
package com.ixvonix.lib;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.graphics.Bitmap;

import androidx.appcompat.widget.AppCompatImageView;

import java.lang.ref.Reference;

@DebugMetadata(c = "com.norsalix.art.activity.fragment.TaskDetailDialogFragment$setPreviewImage$1$2", f = "TaskDetailDialogFragment.kt", l = {}, m = "invokeSuspend")
public final class PreviewAnimationCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final TaskDetailDialog this$0;

    public PreviewAnimationCoroutine(TaskDetailDialog taskDetailDialogFragment, Continuation<? super PreviewAnimationCoroutine> continuation) {
        super(2, continuation);
        this.this$0 = taskDetailDialogFragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each call builds a fresh instance bound to the same dialog. The scope argument is not
        // kept.
        return (Continuation<Unit>) (Continuation) new PreviewAnimationCoroutine(this.this$0, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((PreviewAnimationCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure carried by the resumed value before the view is touched.
        GifRepository.throwOnFailure(obj);
        AppCompatImageView appCompatImageView = this.this$0.ivPreviewAnimation;
        Bitmap bitmap = null;
        // The dialog must have assigned the view before this runs. Otherwise this throws the
        // uninitialized-property error naming the field.
        if (appCompatImageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ivPreviewAnimation");
            throw null;
        }
        Reference<Bitmap> reference = this.this$0.previewBitmapRef;
        if (reference != null) {
            bitmap = reference.get();
        }
        // A null bitmap is passed straight to the view rather than skipped.
        appCompatImageView.setImageBitmap(bitmap);
        return Unit.INSTANCE;
    }
}
