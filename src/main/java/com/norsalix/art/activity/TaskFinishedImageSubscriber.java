/*
 * Saves the finished painting image to the device as the body of an RxJava Single and emits the
 * saved path. On an Easter card with a typed message, it renders the card layout into a new bitmap
 * and saves that. Otherwise it copies the task's finish image, draws the watermark on it when the
 * watermark view is visible, saves it and logs the elapsed time.
 */
package com.norsalix.art.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.ixvonix.lib.ElapsedLogger;
import io.reactivex.SingleEmitter;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.SingleOnSubscribe;
import com.ixvonix.lib.StringBuilders;
import com.ixvonix.lib.WatermarkPainter;
import com.ixvonix.lib.ZipUtils;
import com.norsalix.art.model.PaintingTask;
import com.pubmatic.sdk.omsdk.R;

public final class TaskFinishedImageSubscriber implements SingleOnSubscribe<String> {
    public final TaskFinishedWithRecommendListActivity activity;

    public TaskFinishedImageSubscriber(TaskFinishedWithRecommendListActivity taskFinishedWithRecommendListActivity) {
        this.activity = taskFinishedWithRecommendListActivity;
    }

    @Override
    public final void subscribe(SingleEmitter<String> emitter) {
        Bitmap bitmap;
        // Becomes false only when the watermark view exists and is not VISIBLE (0), and a null
        // watermark view skips drawing entirely.
        boolean watermarkVisible = true;
        long currentTimeMillis = System.currentTimeMillis();
        TaskFinishedWithRecommendListActivity taskFinishedWithRecommendListActivity = this.activity;
        PaintingTask paintingTask = taskFinishedWithRecommendListActivity.task;
        // A null task emits nothing, so the Single neither succeeds nor errors.
        if (paintingTask != null) {
            View view = taskFinishedWithRecommendListActivity.tgCardLayout;
            if (taskFinishedWithRecommendListActivity.isEasterCard) {
                // A card with a message is saved as it is drawn on screen.
                AppCompatEditText input = taskFinishedWithRecommendListActivity.leaveMessageInput;
                CharSequence text = input != null ? input.getText() : null;
                // An empty or missing message, or a null card layout, falls through to the
                // finish-image path.
                if ((text != null ? text.length() : 0) != 0 && view != null) {
                    // The bitmap takes the layout's current size, so the layout must already be
                    // measured, since a zero size makes createBitmap throw.
                    Bitmap createBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                    view.draw(new Canvas(createBitmap));
                    Intrinsics.checkNotNullExpressionValue(createBitmap, "b");
                    String savedPath = ZipUtils.saveImage(this.activity.getContentResolver(), createBitmap, paintingTask.getTitle(), this.activity.getString(R.string.app_name));
                    // Recycled right after saving because it is not used again.
                    createBitmap.recycle();
                    emitter.onSuccess(savedPath);
                    return;
                }
            }
            Bitmap finishImage = paintingTask.getFinishImage(taskFinishedWithRecommendListActivity);
            if (finishImage != null) {
                // A mutable ARGB_8888 copy lets the watermark be drawn without altering the image
                // the task returned.
                bitmap = finishImage.copy(Bitmap.Config.ARGB_8888, true);
            } else {
                bitmap = null;
            }
            // If the task has no finish image, bitmap stays null and checkNotNull throws here.
            Intrinsics.checkNotNull(bitmap);
            View view3 = this.activity.watermarkImage;
            if (view3 != null) {
                if (view3.getVisibility() != 0) {
                    watermarkVisible = false;
                }
                if (watermarkVisible) {
                    WatermarkPainter.drawWatermark(WatermarkPainter.INSTANCE, this.activity, bitmap, this.activity.taskType);
                }
            }
            String savedPath2 = ZipUtils.saveImage(this.activity.getContentResolver(), bitmap, paintingTask.getTitle(), this.activity.getString(R.string.app_name));
            bitmap.recycle();
            // The elapsed time is measured from the start of subscribe and is logged only on the
            // finish-image path.
            ElapsedLogger.logElapsed(currentTimeMillis, StringBuilders.newBuilder("downloadFinishedImage take "), " ms",
                    "TaskFinishedWithRecommendListActivity");
            emitter.onSuccess(savedPath2);
        }
    }
}
