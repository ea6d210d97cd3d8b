/*
 * Single Runnable that carries many different deferred two-argument calls. classId picks a case,
 * first is the receiver or callback, and second is its argument, each cast to the type that case
 * expects. Posting an instance to a handler or executor runs the chosen call later on that thread.
 * The low cases forward to font, ad-SDK and player callbacks. The high cases do app UI work:
 * placing a progress label, filling the exhibition list, and painting a gradient on a dialog
 * title. Any classId not listed falls to the default branch.
 */
package com.ixvonix.lib;

import com.chad.library.adapter.base.BaseQuickAdapter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;

import com.amazon.device.ads.DTBMetricsProcessor;
import com.applovin.impl.adview.b;
import com.applovin.impl.mediation.MaxErrorImpl;
import com.applovin.impl.sdk.AppLovinAdServiceImpl;
import com.applovin.impl.sdk.AppLovinError;
import com.applovin.impl.sdk.ad_2;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdLoadListener;
import com.applovin.sdk.AppLovinAd;
import com.chartboost.sdk.ads.Banner;
import com.chartboost.sdk.ads.Rewarded;
import com.chartboost.sdk.callbacks.BannerCallback;
import com.chartboost.sdk.callbacks.RewardedCallback;
import com.coloring.book.paint.by.number.sing2.R;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.controllers.a$k;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.model.ItemExhibitionInfo;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.GalleryRecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class DispatchRunnable3 implements Runnable {
    /**
     * Must match the runtime types of first and second; a mismatched pair fails with a
     * ClassCastException in run.
     */
    public final int classId;
    public final Object first;
    public final Object second;

    public DispatchRunnable3(int classId, Object first, Object second) {
        this.classId = classId;
        this.first = first;
        this.second = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.classId;
        Object obj = this.first;
        // Stays null unless case 28 receives a non-null list.
        ArrayList exhibitionItems = null;
        switch (i) {
            case 0:
                ((ResourcesCompat.FontCallback) obj).onFontRetrieved((Typeface) this.second);
                break;
            // Cases 1 to 26 each forward to one static method of an ad or media library, passing
            // first as the receiver and second as the argument.
            case 1:
                DTBMetricsProcessor.b((DTBMetricsProcessor) obj, (List) this.second);
                break;
            case 2:
                com.applovin.exoplayer2.b.g.a.d((com.applovin.exoplayer2.b.g.a) obj, (Exception) this.second);
                break;
            case 3:
                com.applovin.exoplayer2.d.g.a.c((com.applovin.exoplayer2.d.g.a) obj,
                        (com.applovin.exoplayer2.d.g) this.second);
                break;
            case 4:
                com.applovin.exoplayer2.m.n.a.d((com.applovin.exoplayer2.m.n.a) obj, (Exception) this.second);
                break;
            case 5:
                com.applovin.impl.adview.activity.b.a.g((com.applovin.impl.adview.n) obj, (Runnable) this.second);
                break;
            case 6:
                b.o((b) obj, (AppLovinAd) this.second);
                break;
            case 7:
                b.m((b) obj, (MotionEvent) this.second);
                break;
            case 8:
                com.applovin.impl.adview.q.f((com.applovin.impl.adview.q) obj, (Context) this.second);
                break;
            case 9:
                com.applovin.impl.mediation.d.e.m((com.applovin.impl.mediation.d.e) obj, (MaxErrorImpl) this.second);
                break;
            case 10:
                AppLovinAdServiceImpl.a((AppLovinAdServiceImpl) obj, (com.applovin.impl.adview.activity.b.a) this.second);
                break;
            case 11:
                ad_2.b((ad_2) obj, (WeakReference) this.second);
                break;
            case 12:
                com.applovin.impl.sdk.utils.l.b((ImageView) obj, (Bitmap) this.second);
                break;
            case 13:
                com.applovin.impl.sdk.utils.m.Q((AppLovinNativeAdLoadListener) obj, (AppLovinError) this.second);
                break;
            case 14:
                com.chartboost.sdk.impl.m9.a((RewardedCallback) obj, (Rewarded) this.second);
                break;
            case 15:
                com.chartboost.sdk.impl.o1.d((BannerCallback) obj, (Banner) this.second);
                break;
            case 16:
                // Hands the audio event straight to the listener that the handler wraps.
                AudioRendererListener.AudioEventHandler audioEventHandler = (AudioRendererListener.AudioEventHandler) obj;
                AudioEvent audioEvent = (AudioEvent) this.second;
                AudioRendererListener audioRendererListener = audioEventHandler.listener;
                int i2 = android.os.Build.VERSION.SDK_INT;
                audioRendererListener.handleEvent(audioEvent);
                break;
            case 17:
                // This case never returns normally: if reportNull itself returns, the following
                // throw null raises a NullPointerException.
                ListHashUtils.reportNull(obj);
                throw null;
            case 18:
                PendingValues pendingValues = (PendingValues) obj;
                ValueSupplier valueSupplier = (ValueSupplier) this.second;
                // The null check and the add run under the lock of the object that owns both
                // collections. Code that synchronises on the same object cannot interleave between
                // them. While values is null, the supplier is queued without being called. Once
                // values exists, the supplier is evaluated right away and its result is appended.
                synchronized (pendingValues) {
                    if (pendingValues.values == null) {
                        pendingValues.queued.add(valueSupplier);
                    } else {
                        pendingValues.values.add(valueSupplier.get());
                    }
                }
                break;
            case 19:
                com.inmobi.ads.controllers.a.a((com.inmobi.ads.controllers.a) obj, (JSONObject) this.second);
                break;
            case 20:
                a$k.a((com.inmobi.ads.controllers.a) obj, (WeakReference) this.second);
                break;
            case 21:
                com.inmobi.ads.controllers.c.A((com.inmobi.ads.controllers.c) obj, (AdMetaInfo) this.second);
                break;
            case 22:
                com.inmobi.ads.controllers.e.t((com.inmobi.ads.controllers.e) obj, (Map) this.second);
                break;
            case 23:
                com.inmobi.media.l8.D((com.inmobi.media.l8) obj, (AdMetaInfo) this.second);
                break;
            case 24:
                com.inmobi.media.r5.a((com.inmobi.media.r5) obj, (String) this.second);
                break;
            case 25:
                com.inmobi.media.s8.a((com.inmobi.media.i8) obj, (com.inmobi.media.j8) this.second);
                break;
            case 26:
                com.ironsource.mediationsdk.testSuite.webView.c.b((com.ironsource.mediationsdk.testSuite.webView.c) obj,
                        (String) this.second);
                break;
            case 27:
                // Moves the progress label to match the filled part of the progress bar.
                // Orientation 2, Configuration.ORIENTATION_LANDSCAPE, uses the bar's height and a
                // negative Y offset; otherwise its width and an X offset are used.
                PaintingTaskActivity paintingTaskActivity = (PaintingTaskActivity) obj;
                Ref.IntRef progress = (Ref.IntRef) this.second;
                Intrinsics.checkNotNullParameter(paintingTaskActivity, "this$0");
                Intrinsics.checkNotNullParameter(progress, "$progress");
                View view = paintingTaskActivity.tvProgress;
                // Each late-initialised view reference is checked before use, and an unset one
                // throws an uninitialised-property exception.
                if (view != null) {
                    view.setVisibility(0);
                    if (paintingTaskActivity.getResources().getConfiguration().orientation == 2) {
                        View view2 = paintingTaskActivity.progressBar;
                        if (view2 != null) {
                            // Half of the filled length: a height of 400 at 50 percent gives 400 ×
                            // 50 / 100 / 2 = 100.
                            float measuredHeight = ((((float) view2.getHeight()) * progress.element) / 100.0f) / 2;
                            View view3 = paintingTaskActivity.tvProgress;
                            if (view3 != null) {
                                // The label's half height uses integer division, so 41 gives 20,
                                // leaving 80. Clamping at zero stops the label from moving below
                                // its start, and the negation moves it up.
                                float measuredHeight2 = measuredHeight - (view3.getHeight() / 2);
                                View view4 = paintingTaskActivity.tvProgress;
                                if (view4 != null) {
                                    view4.setTranslationY(-Math.max(0.0f, measuredHeight2));
                                    return;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("tvProgress");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("tvProgress");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                            throw null;
                        }
                    } else {
                        View view5 = paintingTaskActivity.progressBar;
                        if (view5 != null) {
                            // A width of 600 at 30 percent gives 90; a label width of 50 subtracts
                            // 25, so translationX becomes 65. Clamping keeps the result at zero or
                            // more.
                            float measuredWidth = ((((float) view5.getWidth()) * progress.element) / 100.0f) / 2;
                            View view6 = paintingTaskActivity.tvProgress;
                            if (view6 != null) {
                                float measuredWidth2 = measuredWidth - (view6.getWidth() / 2);
                                View view7 = paintingTaskActivity.tvProgress;
                                if (view7 != null) {
                                    view7.setTranslationX(Math.max(0.0f, measuredWidth2));
                                    return;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("tvProgress");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("tvProgress");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                            throw null;
                        }
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("tvProgress");
                    throw null;
                }
            case 28:
                DiscoverFragment discoverFragment = (DiscoverFragment) obj;
                // A list of painting briefs, or null.
                List list3 = (List) this.second;
                Intrinsics.checkNotNullParameter(discoverFragment, "this$0");
                BaseQuickAdapter exhibitionAdapter = discoverFragment.getExhibitionAdapter();
                if (list3 != null) {
                    // Presized to the list's size. Each brief is wrapped in an exhibition item of
                    // type 0.
                    ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(list3, 10));
                    for (Object item : list3) {
                        arrayList.add(new ItemExhibitionInfo(0, (PaintingTaskBrief) item));
                    }
                    exhibitionItems = arrayList;
                }
                // A null source list reaches setList as null.
                exhibitionAdapter.setList(exhibitionItems);
                int rvExhibition = com.norsalix.art.R.id.rv_exhibition;
                // requireView throws if the fragment's view does not exist yet. The gallery itself
                // may be absent, so each lookup is null-checked.
                GalleryRecyclerView galleryRecyclerView = (GalleryRecyclerView) discoverFragment.requireView().findViewById(rvExhibition);
                if (galleryRecyclerView != null) {
                    // The default position is set to 1 before the gallery is made visible.
                    galleryRecyclerView.setDefaultPosition(1);
                }
                GalleryRecyclerView galleryRecyclerView2 = (GalleryRecyclerView) discoverFragment.requireView().findViewById(rvExhibition);
                if (galleryRecyclerView2 != null) {
                    galleryRecyclerView2.setVisibility(0);
                }
                return;
            default:
                // Paints the dialog title's text with a vertical gradient between two colour
                // resources. The gradient runs from y = 0 to the title's current height, then the
                // title is invalidated so it redraws with the new shader.
                LuckyBoxRewardDialog luckyBoxRewardDialog = (LuckyBoxRewardDialog) obj;
                FragmentActivity fragmentActivity = (FragmentActivity) this.second;
                String str = LuckyBoxRewardDialog.TAG;
                Intrinsics.checkNotNullParameter(luckyBoxRewardDialog, "this$0");
                Intrinsics.checkNotNullParameter(fragmentActivity, "$parentActivity");
                View view8 = luckyBoxRewardDialog.tvTitle;
                if (view8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvTitle");
                    throw null;
                }
                float height = (float) view8.getHeight();
                int color = ContextCompat.getColor(fragmentActivity, R.color.lucky_box_reward_title_text_color_start);
                int color2 = ContextCompat.getColor(fragmentActivity, R.color.lucky_box_reward_title_text_color_end);
                // CLAMP extends the end colours past the gradient's span.
                Shader.TileMode tileMode = Shader.TileMode.CLAMP;
                LinearGradient linearGradient = new LinearGradient(0.0f, 0.0f, 0.0f, height, new int[]{color, color2}, (float[]) null, tileMode);
                TextView textView = luckyBoxRewardDialog.tvTitle;
                if (textView != null) {
                    textView.getPaint().setShader(linearGradient);
                    View view9 = luckyBoxRewardDialog.tvTitle;
                    if (view9 != null) {
                        view9.invalidate();
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("tvTitle");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("tvTitle");
                    throw null;
                }
        }
    }
}
