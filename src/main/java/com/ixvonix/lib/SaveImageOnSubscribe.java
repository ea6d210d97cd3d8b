/*
 * Saves the current task's image to the gallery and emits the saved URI through an RxJava Single.
 * A greeting card with a non-empty message is saved as a bitmap rendered from its message card
 * view. Otherwise, in reader mode, the image is decoded from the task's executed path. If not in
 * reader mode, it is a copy of the finished image. In both of these cases the watermark is drawn
 * first when the watermark view is not GONE. Both paths recycle their bitmap after saving, and the
 * normal path logs the elapsed time. With no current task the emitter is never called, so the
 * Single neither succeeds nor fails.
 */
package com.ixvonix.lib;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.model.PaintingTask;
import com.pubmatic.sdk.omsdk.R;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

public final class SaveImageOnSubscribe implements SingleOnSubscribe<String> {
    /**
     * Supplies the content resolver for saving and the context for reading task images.
     */
    public final FragmentActivity activity;
    public final TaskDetailDialog host;

    public SaveImageOnSubscribe(FragmentActivity fragmentActivity, TaskDetailDialog taskDetailDialog) {
        this.host = taskDetailDialog;
        this.activity = fragmentActivity;
    }

    @Override
    public final void subscribe(SingleEmitter<String> resultSink) {
        // Start time for the elapsed-time log written after a save.
        long currentTimeMillis = System.currentTimeMillis();
        TaskDetailDialog taskDetailDialog = this.host;
        PaintingTask paintingTask = taskDetailDialog.getCurrentTask();
        // Without a current task nothing is emitted and subscribers wait indefinitely.
        if (paintingTask != null) {
            FragmentActivity fragmentActivity = this.activity;
            View view = taskDetailDialog.leaveMessageCard;
            if (taskDetailDialog.isGreetingCard) {
                AppCompatEditText appCompatEditText = taskDetailDialog.leaveMessageEditText;
                // A greeting card with a message is saved as the rendered card view.
                if ((appCompatEditText != null && appCompatEditText.getText() != null ? appCompatEditText.getText().length() : 0) != 0 && view != null) {
                    // The bitmap takes the card view's current size; a view that is not laid out
                    // has zero width or height, and createBitmap throws on that.
                    Bitmap createBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                    view.draw(new Canvas(createBitmap));
                    Intrinsics.checkNotNullExpressionValue(createBitmap, "");
                    String savedUri = ZipUtils.saveBitmapToGallery(fragmentActivity.getContentResolver(), createBitmap, paintingTask.getTitle(), taskDetailDialog.getString(R.string.app_name));
                    // Recycled right after saving because only the returned URI is emitted.
                    createBitmap.recycle();
                    resultSink.onSuccess(savedUri);
                    return;
                }
            }
            Bitmap bitmap;
            if (FeatureFlags2.isReaderMode()) {
                String executedPath = paintingTask.getExecutedPath(fragmentActivity);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Both branches produce a mutable bitmap, which is then handed to drawWatermark.
                options.inMutable = true;
                bitmap = BitmapFactory.decodeFile(executedPath, options);
                // decodeFile returns null when the file cannot be decoded, so this check throws;
                // RxJava's create turns an exception thrown in subscribe into an error on the
                // Single.
                Intrinsics.checkNotNullExpressionValue(bitmap, "");
            } else {
                Bitmap finishImage = paintingTask.getFinishImage(fragmentActivity);
                bitmap = finishImage != null ? finishImage.copy(Bitmap.Config.ARGB_8888, true) : null;
                // A missing finished image leaves bitmap null, and the check throws.
                Intrinsics.checkNotNull(bitmap);
            }
            View waterMarkView = taskDetailDialog.ivWaterMark;
            if (waterMarkView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ivWaterMark");
                throw null;
            } else if (waterMarkView.getVisibility() != 8) {
                WatermarkPainter.drawWatermark(WatermarkPainter.INSTANCE, fragmentActivity, bitmap, taskDetailDialog.cachedTaskType);
            }
            String finishedUri = ZipUtils.saveBitmapToGallery(fragmentActivity.getContentResolver(), bitmap, paintingTask.getTitle(), taskDetailDialog.getString(R.string.app_name));
            bitmap.recycle();
            String tag = TaskDetailDialog.TAG;
            // Logs the time since currentTimeMillis with the given prefix under the dialog's tag.
            AdUtils.logElapsed(currentTimeMillis, StringBuilders.newBuilder("downloadFinishedImage take "), "", tag);
            resultSink.onSuccess(finishedUri);
        }
    }
}
