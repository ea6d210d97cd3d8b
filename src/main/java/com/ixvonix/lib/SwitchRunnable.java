/*
 * Runs one of several UI tasks chosen by an integer kind; target and argument hold the two
 * captured values that the chosen task casts to its own types. Kind 24 shows the daily guide
 * dialog. Kinds 25 and 26 paint a vertical two-color gradient onto a dialog title. Kind 27 loads a
 * finished picture file into a daily-rewards item view, and kind 28 loads an icon URL into a list
 * row with Glide. Because the kind decides the casts, objects that don't match their kind fail
 * with ClassCastException when run is called.
 */
package com.ixvonix.lib;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.RequestBuilder;
import com.coloring.book.paint.by.number.sing2.R;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.view.DailyRewardsItemView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class SwitchRunnable implements Runnable {
    
    /**
     * Selects the case in run; only the values 24 through 28 have a case.
     */
    public final int kind;
    
    /**
     * Cast per kind: a TabView, CheckInRewardDialog, LuckyBoxDialogFragment, file path String or
     * FbEventListAdapter.ItemViewHolder, for kinds 24 to 28 in that order.
     */
    public final Object target;
    
    /**
     * Cast per kind: a PaintingTaskListActivity, a FragmentActivity for both gradient kinds, a
     * DailyRewardsItemView, or the icon URL String.
     */
    public final Object argument;
    
    /**
     * Nothing checks kind here. A value that no case matches runs nothing.
     */
    public SwitchRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }
    
    @Override // java.lang.Runnable
    public final void run() {
        Reference weakReference;
        switch (this.kind) {
            case 24:
                TabView tabView = (TabView) this.target;
                PaintingTaskListActivity paintingTaskListActivity = (PaintingTaskListActivity) this.argument;
                // The Kotlin null check throws at once when the activity is null, before any
                // dialog is created.
                Intrinsics.checkNotNullParameter(paintingTaskListActivity, "this$0");
                // A new DailyGuideDialog is created on every run and shown with the tag
                // "daily_guide" on the activity's support fragment manager.
                DailyGuideDialog dialog = new DailyGuideDialog();
                FragmentManager supportFragmentManager = paintingTaskListActivity.getSupportFragmentManager();
                Intrinsics.checkNotNull(supportFragmentManager, "supportFragmentManager");
                dialog.show(supportFragmentManager, "daily_guide");
                return;

            case 25:
                CheckInRewardDialog checkInRewardDialog = (CheckInRewardDialog) this.target;
                FragmentActivity fragmentActivity = (FragmentActivity) this.argument;
                int i5 = CheckInRewardDialog.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(checkInRewardDialog, "this$0");
                Intrinsics.checkNotNullParameter(fragmentActivity, "$parentActivity");
                // tvTitle is read three times and each read is checked; if it was never set, the
                // Kotlin uninitialized-property exception naming tvTitle is thrown.
                View view = checkInRewardDialog.tvTitle;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvTitle");
                    throw null;
                }
                // The gradient spans from the top of the title down to its current height in
                // pixels; for example, a title 120 px tall gets the start color at y 0 and the end
                // color at y 120.
                float height = view.getHeight();
                int color = ContextCompat.getColor(fragmentActivity, R.color.check_in_reward_dialog_title_start);
                int color2 = ContextCompat.getColor(fragmentActivity, R.color.check_in_reward_dialog_title_end);
                int[] iArr3 = {color, color2};
                // CLAMP extends the edge colors beyond that span, and null positions spread the
                // two colors evenly along it.
                LinearGradient linearGradient = new LinearGradient(0.0f, 0.0f, 0.0f, height, iArr3, (float[]) null, Shader.TileMode.CLAMP);
                View view2 = checkInRewardDialog.tvTitle;
                if (view2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvTitle");
                    throw null;
                }
                ((TextView) view2).getPaint().setShader(linearGradient);
                // invalidate asks for a redraw, so the new shader on the title's paint becomes
                // visible.
                View view3 = checkInRewardDialog.tvTitle;
                if (view3 != null) {
                    view3.invalidate();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("tvTitle");
                    throw null;
                }

            case 26:
                // These are the same gradient steps as kind 25, but on
                // LuckyBoxDialogFragment.titleView with the lucky-box colors; the error message
                // still names tvTitle.
                LuckyBoxDialogFragment luckyBoxDialogFragment = (LuckyBoxDialogFragment) this.target;
                FragmentActivity fragmentActivity2 = (FragmentActivity) this.argument;
                int i6 = LuckyBoxDialogFragment.initialSelection;
                Intrinsics.checkNotNullParameter(luckyBoxDialogFragment, "this$0");
                Intrinsics.checkNotNullParameter(fragmentActivity2, "$parentActivity");
                View view4 = luckyBoxDialogFragment.titleView;
                if (view4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvTitle");
                    throw null;
                }
                float height2 = view4.getHeight();
                int color3 = ContextCompat.getColor(fragmentActivity2, R.color.lucky_box_title_text_color_start);
                int color4 = ContextCompat.getColor(fragmentActivity2, R.color.lucky_box_title_text_color_end);
                int[] iArr4 = {color3, color4};
                LinearGradient linearGradient2 = new LinearGradient(0.0f, 0.0f, 0.0f, height2, iArr4, (float[]) null, Shader.TileMode.CLAMP);
                View view5 = luckyBoxDialogFragment.titleView;
                if (view5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvTitle");
                    throw null;
                }
                ((TextView) view5).getPaint().setShader(linearGradient2);
                View view6 = luckyBoxDialogFragment.titleView;
                if (view6 != null) {
                    view6.invalidate();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("tvTitle");
                    throw null;
                }

            case 27:
                String str3 = (String) this.target;
                DailyRewardsItemView dailyRewardsItemView = (DailyRewardsItemView) this.argument;
                Intrinsics.checkNotNullParameter(dailyRewardsItemView, "this$0");
                // A null path returns at once and leaves the image view as it was.
                if (str3 != null) {
                    int width = dailyRewardsItemView.imageView.getWidth();
                    Bitmap bitmap = null;
                    // Reads the bounds first, then decodes a half-size RGB_565 copy and scales it to the view width.
                    try {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // inJustDecodeBounds fills outWidth and outHeight without decoding any
                        // pixels.
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(str3, options);
                        // The height keeps the file's aspect ratio at the view width; for example,
                        // a 400 px wide view and a 1000 by 1500 file give 400 * 1500 / 1000 = 600.
                        int i9 = (int) ((float) width * options.outHeight / options.outWidth);
                        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
                        decodeOptions.inMutable = true;
                        // A sample size of 2 halves each side, so the 1000 by 1500 file decodes to
                        // 500 by 750 before scaling to 400 by 600.
                        decodeOptions.inSampleSize = 2;
                        decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;
                        Bitmap decoded = BitmapFactory.decodeFile(str3, decodeOptions);
                        // Scaling is skipped only when the decoded size already matches; otherwise
                        // the half-size copy is recycled once the scaled copy exists.
                        if (decoded.getWidth() != width || decoded.getHeight() != i9) {
                            bitmap = Bitmap.createScaledBitmap(decoded, width, i9, true);
                            decoded.recycle();
                        } else {
                            bitmap = decoded;
                        }
                    } catch (Exception ex) {
                        // Any decode or scale exception is only logged under the VideoGenerator
                        // tag, which leaves bitmap null.
                        StringBuilder sb = new StringBuilder();
                        sb.append("getFinishedBitmap finishedPath:");
                        sb.append(str3);
                        sb.append(" ex: ");
                        sb.append(ex);
                        AppLog.log("VideoGenerator", sb.toString());
                    }
                    // A new bitmap replaces bitmapRef, but a failed load keeps the reference the
                    // view held before, so an earlier image may be shown again.
                    if (bitmap != null) {
                        dailyRewardsItemView.bitmapRef = new WeakReference(bitmap);
                    }
                    // The item view holds the bitmap only through a weak reference; if it has been
                    // cleared, get returns null and the image view is emptied.
                    weakReference = dailyRewardsItemView.bitmapRef;
                    if (weakReference != null) {
                        dailyRewardsItemView.imageView.setImageBitmap((Bitmap) weakReference.get());
                        return;
                    } else {
                        dailyRewardsItemView.imageView.setImageBitmap(null);
                        return;
                    }
                } else {
                    return;
                }

            case 28:
                FbEventListAdapter.ItemViewHolder itemViewHolder = (FbEventListAdapter.ItemViewHolder) this.target;
                String str4 = (String) this.argument;
                int i10 = FbEventListAdapter.ItemViewHolder.viewType;
                Intrinsics.checkNotNullParameter(itemViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(str4, "$url");
                // Glide loads only when ActivityUtils accepts the icon view's context, and the
                // request is sized with override to the icon view's current width and height.
                if (ActivityUtils.isContextValid(itemViewHolder.iconView.getContext())) {
                    ((RequestBuilder) BundleHelper.loadImage((View) itemViewHolder.iconView, str4).override(itemViewHolder.iconView.getWidth(), itemViewHolder.iconView.getHeight())).into(itemViewHolder.iconView);
                    return;
                }
                return;
        }
    }
}
