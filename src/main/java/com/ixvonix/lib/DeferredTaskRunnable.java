/*
 * Carries one deferred action for a handler or executor, chosen by kind, with the receiver in
 * target and the input in argument. Each kind casts both values to fixed types, so posting a
 * mismatched pair fails with ClassCastException only when the action runs. Kind 0 refreshes the
 * task-finished screen for a painting task. Kind 1 loads a list preview image with Glide. Kinds 2
 * to 6, and any other value, pass the cast pair to a static method of another class.
 */
package com.ixvonix.lib;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;
import com.norsalix.art.model.PaintingTask;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.ItemLoadingView;
import com.smaato.sdk.core.appbgdetection.AppBackgroundAwareHandler;
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager;
import com.vungle.ads.internal.load.AdLoaderCallback;
import com.vungle.ads.internal.load.BaseAdLoader;
import com.vungle.ads.internal.network.TpatSender;
import com.vungle.ads.internal.ui.VungleWebClient;

import java.lang.ref.Reference;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import net.pubnative.lite.sdk.utils.PNBitmapDownloader;

public final class DeferredTaskRunnable implements Runnable {
   public final int kind;
   public final Object target;
   public final Object argument;

   public DeferredTaskRunnable(int kind, Object target, Object argument) {
       this.kind = kind;
       this.target = target;
       this.argument = argument;
   }

   // Runs the action selected by kind on target, with argument as its input.
   @Override
   public final void run() {
      switch(kind) {
         case 0: {
            TaskFinishedWithRecommendListActivity activity = (TaskFinishedWithRecommendListActivity) target;
            PaintingTask task = (PaintingTask) argument;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            List<AdLocation> recommendEntries = TaskFinishedWithRecommendListActivity.UNLOCK_AD_LOCATIONS;
            // The finish animation is stopped before the screen is updated for the task.
            activity.stopFinishAnimation();
            TaskFinishedWithRecommendListActivity.updateForTask(activity, task.getId());
            // The bitmap sits behind a Reference and may already be cleared. The preview image is
            // replaced only when the reference, its bitmap and the image view are all present;
            // otherwise the current image stays.
            Reference finishImageRef = activity.finishBitmapRef;
            if (finishImageRef != null) {
               Bitmap bitmap = (Bitmap) finishImageRef.get();
               if (bitmap != null) {
                  AppCompatImageView previewImage = activity.previewAnimationImage;
                  if (previewImage != null) {
                     previewImage.setImageBitmap(bitmap);
                  }
               }
            }

            // The tag label is only made visible here and is never hidden by this branch.
            if (FeatureFlags.isHasPremiumPass()) {
               View tagLabel = activity.tagLabelImage;
               if (tagLabel != null) {
                  tagLabel.setVisibility(View.VISIBLE);
               }
            }

            // Throws UninitializedPropertyAccessException if billingViewModel was never assigned
            // before this runs.
            BillingViewModel billingViewModel = activity.billingViewModel;
            if (billingViewModel == null) {
               Intrinsics.throwUninitializedPropertyAccessException("billingViewModel");
               throw null;
            }
            // The watermark shows only when all three checks fail. For example, no purchase, no
            // subscription and watermarkUnlocked false gives VISIBLE; any single true value gives
            // GONE.
            boolean showWatermark = false;
            if (!billingViewModel.hasPurchase()) {
               BillingViewModel billingViewModel1 = activity.billingViewModel;
               if (billingViewModel1 == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("billingViewModel");
                  throw null;
               }
               if (!billingViewModel1.hasSubscription() && !activity.watermarkUnlocked) {
                  showWatermark = true;
               }
            }
            View watermark = activity.watermarkImage;
            if (watermark != null) {
               watermark.setVisibility(showWatermark ? View.VISIBLE : View.GONE);
            }

            // The shimmer is started only when the layout exists and the ValueAnimator read from
            // it is null or not yet started, so an animation already running is not restarted.
            boolean shouldStartShimmer = false;
            ShimmerFrameLayout shimmerLayout = activity.shimmerLayout;
            if (shimmerLayout != null) {
               ValueAnimator animator = shimmerLayout.c.e;
               if (!(animator != null && animator.isStarted())) {
                  shouldStartShimmer = true;
               }
            }
            if (shouldStartShimmer) {
               ShimmerFrameLayout shimmerLayout1 = activity.shimmerLayout;
               if (shimmerLayout1 != null) {
                  shimmerLayout1.startShimmer();
               }
            }
            return;
         }
         case 1: {
            RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) target;
            PaintingTaskBrief item = (PaintingTaskBrief) argument;
            int flags = PreviewListAdapter.flags;
            Intrinsics.checkNotNullParameter(viewHolder, "$viewHolder");
            Intrinsics.checkNotNullParameter(item, "$item");
            PreviewListAdapter.PreviewHolder holder = (PreviewListAdapter.PreviewHolder) viewHolder;
            // The preview URI comes from getPreview(false, true) and must be non-null, or the
            // check below throws.
            String preview = item.getPreview(false, true);
            Intrinsics.checkNotNullParameter(preview, "uri");
            if (holder.previewImage != null) {
               ItemLoadingView loadingView = holder.loadingView;
               if (loadingView != null) {
                  loadingView.setVisibility(View.VISIBLE);
               }
               // The loading view is shown first, but Glide is started only when
               // ContextUtils.isAlive accepts the image's context. Otherwise the loading view
               // stays visible and no request is made.
               if (ContextUtils.isAlive(holder.previewImage.getContext())) {
                  ((RequestBuilder) Glide.with(holder.previewImage.getContext()).load(preview).centerCrop())
                          .addListener(new PreviewLoadListener(holder)).into(holder.previewImage);
               }
            }
            return;
         }
         // Kinds 2 to 6 only cast target and argument and pass them on to the named static method.
         case 2:
            AppBackgroundAwareHandler.a((AppBackgroundAwareHandler) target, (Runnable) argument);
            return;
         case 3:
            BiddingBaseManager.b((BiddingBaseManager) target, (String) argument);
            return;
         case 4:
            BaseAdLoader.a((BaseAdLoader) target, (AdLoaderCallback) argument);
            return;
         case 5:
            TpatSender.a((TpatSender) target, (String) argument);
            return;
         case 6:
            VungleWebClient.b((VungleWebClient) target, (WebView) argument);
            return;
         // Any kind other than 0 to 6 ends up here and is treated as a bitmap-download target.
         default:
            PNBitmapDownloader.a((PNBitmapDownloader) target, (Bitmap) argument);
            return;
      }
   }
}
