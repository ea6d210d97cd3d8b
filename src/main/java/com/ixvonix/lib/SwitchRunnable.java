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
import androidx.lifecycle.DispatchQueue;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.bumptech.glide.RequestBuilder;
import com.chartboost.sdk.ads.Interstitial;
import com.chartboost.sdk.ads.Rewarded;
import com.chartboost.sdk.callbacks.InterstitialCallback;
import com.coloring.book.paint.by.number.sing2.R;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.controllers.b;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.maticoo.sdk.videocache.ProxyCacheException;
import com.maticoo.sdk.videocache.preload.PreloadTaskRunnable;
import com.mobilefuse.sdk.MobileFuseOmniAd;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.view.DailyRewardsItemView;
import com.smaato.sdk.core.linkhandler.LinkHandler;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

/**
 * Runs one of many actions, chosen by kind. Target and argument are cast to the types that kind
 * expects, so a mismatched pair fails with ClassCastException when run, not when built.
 */
public final class SwitchRunnable implements Runnable {
    
    public final int kind;
    
    public final Object target;
    
    public final Object argument;
    
    /**
     * Nothing checks kind here. Any value that no case matches, including negatives, runs the
     * default branch.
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
            case 0:
                DispatchQueue.a((DispatchQueue) this.target, (Runnable) this.argument);
                return;
                
            case 1:
                TextTarget.postText((TextTarget) this.target, (String) this.argument);
                return;
    
            case 2:
                com.applovin.exoplayer2.b.g.a.b((com.applovin.exoplayer2.b.g.a) this.target, (String) this.argument);
                return;
    
            case 3:
                com.applovin.impl.adview.activity.b.a.i((com.applovin.impl.adview.n) this.target, (Runnable) this.argument);
                return;
            
            case 4:
                com.applovin.impl.mediation.d.a.a((com.applovin.impl.mediation.d.a) this.target,
                        (com.applovin.impl.mediation.b.f) this.argument);
                return;
            
            case 5:
                com.applovin.impl.sdk.j.i((com.applovin.impl.sdk.j) this.target, (View) this.argument);
                return;
    
            case 6:
                com.applovin.impl.sdk.u.a((com.applovin.impl.sdk.u) this.target, (Long) this.argument);
                return;
                
            case 7:
                com.applovin.impl.sdk.utils.m.j((AppLovinAdClickListener) this.target, (AppLovinAd) this.argument);
                return;

            case 8:
                RecyclerView.LayoutManager mLayoutManager = (RecyclerView.LayoutManager) this.target;
                ScrollLoadHelper scrollLoadHelper = (ScrollLoadHelper) this.argument;
                mLayoutManager.getClass();
                // Only a StaggeredGridLayoutManager is accepted. Any other layout manager throws
                // ClassCastException on this cast.
                StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) mLayoutManager;
                int spanCount = layoutManager.getSpanCount();
                // One slot per span. findLastCompletelyVisibleItemPositions fills each slot with
                // that span's last fully visible position.
                int[] lastPositions = new int[spanCount];
                layoutManager.findLastCompletelyVisibleItemPositions(lastPositions);
                // This stays -1 when there are no spans. Otherwise it takes the largest position
                // over all spans: spans reporting {7, 9, 8} give 9.
                int i = -1;
                if (spanCount != 0) {
                    int i2 = lastPositions[0];
                    for (int i3 = 1; i3 < spanCount; i3++) {
                        int i4 = lastPositions[i3];
                        if (i4 > i2) {
                            i2 = i4;
                        }
                    }
                    i = i2;
                }
                scrollLoadHelper.adapter.getItemCount();
                return;

            case 9:
                com.chartboost.sdk.impl.a7.c((InterstitialCallback) this.target, (Interstitial) this.argument);
                return;

            case 10:
                com.chartboost.sdk.impl.m9.c((com.chartboost.sdk.callbacks.RewardedCallback) this.target, (Rewarded) this.argument);
                return;

            case 11:
                IndexedEventSource.Dispatch dispatch = (IndexedEventSource.Dispatch) this.target;
                Pair pair = (Pair) this.argument;
                // The Pair must hold the index in first and the listener in second. A pair built
                // the other way round throws ClassCastException.
                dispatch.this$0.handler.onIndexedResponse((Integer) pair.first, (ResponseBuilder.ResponseBuilderListener) pair.second);
                return;
            
            case 12:
                AudioRendererListener.AudioEventHandler audioEventHandler = (AudioRendererListener.AudioEventHandler) this.target;
                String str2 = (String) this.argument;
                AudioRendererListener audioRendererListener = audioEventHandler.listener;
                int sdkVersion = AndroidUtil.sdkVersion;
                audioRendererListener.reportText(str2);
                return;

            case 13:
                AudioRendererListener.AudioEventHandler audioEventHandler2 = (AudioRendererListener.AudioEventHandler) this.target;
                Exception exc = (Exception) this.argument;
                AudioRendererListener audioRendererListener2 = audioEventHandler2.listener;
                int sdkVersion2 = AndroidUtil.sdkVersion;
                audioRendererListener2.reportError(exc);
                return;

            case 14:
                VideoRendererListener.VideoEventHandler videoEventHandler = (VideoRendererListener.VideoEventHandler) this.target;
                CodecCounters codecCounters = (CodecCounters) this.argument;
                videoEventHandler.getClass();
                // This takes and releases the counters' monitor before reporting, so it waits for
                // any thread that holds it.
                synchronized (codecCounters) {
                }
                VideoRendererListener videoRendererListener = videoEventHandler.listener;
                int sdkVersion3 = AndroidUtil.sdkVersion;
                videoRendererListener.reportCounters(codecCounters);
                return;

            case 15:
                com.inmobi.ads.controllers.a.b((com.inmobi.ads.controllers.a) this.target, (com.inmobi.media.la) this.argument);
                return;

            case 16:
                b.a((b) this.target, (AdMetaInfo) this.argument);
                return;

            case 17:
                com.inmobi.ads.controllers.e.q((com.inmobi.ads.controllers.e) this.target, (byte[]) this.argument);
                return;

            case 18:
                com.inmobi.ads.controllers.e.s((com.inmobi.ads.controllers.e) this.target, (Map) this.argument);
                return;

            case 19:
                com.inmobi.media.r5.c((com.inmobi.media.r5) this.target, (String) this.argument);
                return;

            case 20:
                com.inmobi.media.x0.b((com.inmobi.media.f) this.target, (String) this.argument);
                return;

            case 21:
                LevelPlayNativeAd.e((LevelPlayNativeAd) this.target, (AdInfo) this.argument);
                return;

            case 22:
                PreloadTaskRunnable.a((PreloadTaskRunnable) this.target, (ProxyCacheException) this.argument);
                return;
            
            case 23:
                MobileFuseOmniAd.i((MobileFuseOmniAd) this.target, (MobileFuseOmniAd.Position) this.argument);
                return;

            case 24:
                TabView tabView = (TabView) this.target;
                PaintingTaskListActivity paintingTaskListActivity = (PaintingTaskListActivity) this.argument;
                Intrinsics.checkNotNullParameter(paintingTaskListActivity, "this$0");
                DailyGuideDialog dialog = new DailyGuideDialog();
                FragmentManager supportFragmentManager = paintingTaskListActivity.getSupportFragmentManager();
                Intrinsics.checkNotNull(supportFragmentManager, "supportFragmentManager");
                // The dialog is added to the activity's fragment manager under the "daily_guide"
                // tag.
                dialog.show(supportFragmentManager, "daily_guide");
                return;

            case 25:
                CheckInRewardDialog checkInRewardDialog = (CheckInRewardDialog) this.target;
                FragmentActivity fragmentActivity = (FragmentActivity) this.argument;
                int i5 = CheckInRewardDialog.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(checkInRewardDialog, "this$0");
                Intrinsics.checkNotNullParameter(fragmentActivity, "$parentActivity");
                // tvTitle is read three times here, and every read that finds it unset ends the
                // run with an exception.
                View view = checkInRewardDialog.tvTitle;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvTitle");
                    throw null;
                }
                // The gradient runs vertically, from the start colour at the top to the end colour
                // at the title's current height. CLAMP holds the edge colours outside that range.
                float height = view.getHeight();
                int color = ContextCompat.getColor(fragmentActivity, R.color.check_in_reward_dialog_title_start);
                int color2 = ContextCompat.getColor(fragmentActivity, R.color.check_in_reward_dialog_title_end);
                int[] iArr3 = {color, color2};
                LinearGradient linearGradient = new LinearGradient(0.0f, 0.0f, 0.0f, height, iArr3, (float[]) null, Shader.TileMode.CLAMP);
                View view2 = checkInRewardDialog.tvTitle;
                if (view2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvTitle");
                    throw null;
                }
                ((TextView) view2).getPaint().setShader(linearGradient);
                View view3 = checkInRewardDialog.tvTitle;
                if (view3 != null) {
                    // The view is redrawn so the new shader shows.
                    view3.invalidate();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("tvTitle");
                    throw null;
                }

            case 26:
                LuckyBoxDialogFragment luckyBoxDialogFragment = (LuckyBoxDialogFragment) this.target;
                FragmentActivity fragmentActivity2 = (FragmentActivity) this.argument;
                int i6 = LuckyBoxDialogFragment.initialSelection;
                Intrinsics.checkNotNullParameter(luckyBoxDialogFragment, "this$0");
                Intrinsics.checkNotNullParameter(fragmentActivity2, "$parentActivity");
                View view4 = luckyBoxDialogFragment.tvTitle;
                if (view4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvTitle");
                    throw null;
                }
                // This uses the same vertical gradient as the check-in dialog, with the lucky box
                // colours.
                float height2 = view4.getHeight();
                int color3 = ContextCompat.getColor(fragmentActivity2, R.color.lucky_box_title_text_color_start);
                int color4 = ContextCompat.getColor(fragmentActivity2, R.color.lucky_box_title_text_color_end);
                int[] iArr4 = {color3, color4};
                LinearGradient linearGradient2 = new LinearGradient(0.0f, 0.0f, 0.0f, height2, iArr4, (float[]) null, Shader.TileMode.CLAMP);
                View view5 = luckyBoxDialogFragment.tvTitle;
                if (view5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvTitle");
                    throw null;
                }
                ((TextView) view5).getPaint().setShader(linearGradient2);
                View view6 = luckyBoxDialogFragment.tvTitle;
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
                int i7 = DailyRewardsItemView.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(dailyRewardsItemView, "this$0");
                // A null path leaves the image view untouched.
                if (str3 != null) {
                    // A zero width makes createScaledBitmap throw IllegalArgumentException. The
                    // catch below logs it and leaves bitmap null.
                    int width = dailyRewardsItemView.imageView.getWidth();
                    Bitmap bitmap = null;
                    // Reads the bounds first, then decodes a half-size RGB_565 copy and scales it to the view width.
                    try {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(str3, options);
                        // The target height keeps the source aspect ratio. A width of 300 and a
                        // 1200x800 file give 300 * 800 / 1200 = 200.
                        int i9 = (int) ((float) width * options.outHeight / options.outWidth);
                        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
                        decodeOptions.inMutable = true;
                        // This halves each dimension. RGB_565 uses 2 bytes per pixel.
                        decodeOptions.inSampleSize = 2;
                        decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;
                        // An unreadable file leaves decoded null, so the getWidth call throws and
                        // the catch logs it.
                        Bitmap decoded = BitmapFactory.decodeFile(str3, decodeOptions);
                        // The bitmap is scaled only when its size differs. The half-size source is
                        // recycled once the scaled copy exists.
                        if (decoded.getWidth() != width || decoded.getHeight() != i9) {
                            bitmap = Bitmap.createScaledBitmap(decoded, width, i9, true);
                            decoded.recycle();
                        } else {
                            bitmap = decoded;
                        }
                    } catch (Exception ex) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("getFinishedBitmap finishedPath:");
                        sb.append(str3);
                        sb.append(" ex: ");
                        sb.append(ex);
                        DebugLog.log("VideoGenerator", sb.toString());
                    }
                    // A failed decode keeps any earlier bitmapRef. A cleared weak reference yields
                    // null, which clears the image.
                    if (bitmap != null) {
                        dailyRewardsItemView.bitmapRef = new WeakReference(bitmap);
                    }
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
                // The image loads only while the view's context is valid, sized to the view's
                // current width and height.
                if (ActivityUtils.isContextValid(itemViewHolder.imageView.getContext())) {
                    ((RequestBuilder) BundleHelper.loadImage((View) itemViewHolder.imageView, str4).override(itemViewHolder.imageView.getWidth(), itemViewHolder.imageView.getHeight())).into(itemViewHolder.imageView);
                    return;
                }
                return;
                
            default:
                // Every kind outside 0 to 28 ends up here.
                LinkHandler.c((LinkHandler) this.target, (List) this.argument);
        }
    }
}
