/*
 * Runs one of two deferred Glide image loads, picked by type; target, argument and extra are cast
 * without checks, so callers must pass the objects each case expects. Case 5 loads a preview file
 * path into an image view with the memory and disk caches bypassed, and attaches a listener built
 * from the loading view. Case 6 loads a gif into a task list item's preview, sized by the item's
 * mode, and on success adds the item's position to a set shared with the caller. Any other type
 * does nothing.
 */
package com.ixvonix.lib;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class DelayedCallRunner implements Runnable {
    /**
     * Chooses the branch in run; values other than 5 and 6 leave run with no effect.
     */
    public final int type;
    public final Object target;
    public final Object argument;
    public final Object extra;

    public DelayedCallRunner(Object target, Object argument, int type, Object extra) {
        this.type = type;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
    }

    @Override
    public final void run() {
        // Type 5 loads a preview, 6 a list item's gif.
        switch (type) {
            case 5: {
                AppCompatImageView ivPreview = (AppCompatImageView) target;
                String preferencePath = (String) argument;
                View ivLoading = (View) extra;
                // Each check throws a NullPointerException if the caller passed null for that
                // object.
                Intrinsics.checkNotNullParameter(ivPreview, "$ivPreview");
                Intrinsics.checkNotNullParameter(preferencePath, "$previewPath");
                Intrinsics.checkNotNullParameter(ivLoading, "$ivLoading");
                // Skips the load entirely when the view's context is no longer valid.
                if (ActivityUtils.isContextValid(ivPreview.getContext())) {
                    // Both caches are bypassed so a file rewritten at the same path is read again
                    // instead of served from an earlier load.
                    BaseRequestOptions options = ((RequestBuilder) ((RequestBuilder) GlideRequestUtils.applyDefaults(BundleHelper.requestFor(ivPreview, preferencePath)))
                            .addListener(new VisibilityListener(ivLoading)).skipMemoryCache(true))
                            .diskCacheStrategy(DiskCacheStrategy.NONE);
                    Intrinsics.checkNotNullExpressionValue(options, "ivLoading: View, preview\u2026y(DiskCacheStrategy.NONE)");
                    RequestBuilder g = (RequestBuilder) options;
                    // Width is 0 before layout; then no override is set and Glide sizes the image
                    // from the view.
                    if (ivPreview.getWidth() > 0) {
                        // Capped at 512 with equal height: a 300 px wide view decodes at 300x300,
                        // an 800 px one at 512x512.
                        int size = Math.min(ivPreview.getWidth(), 512);
                        g = (RequestBuilder) g.override(size, (int) (size * 1.0F));
                    }
                    g.into(ivPreview);
                }
                return;
            }
            case 6: {
                PaintingTaskListAdapter.TaskViewHolder holder = (PaintingTaskListAdapter.TaskViewHolder) target;
                String url = (String) argument;
                Set<Integer> keys = (Set<Integer>) extra;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                if (ActivityUtils.isContextValid(holder.getIvPreview().getContext())) {
                    // Falls back to 512 when the view has not been measured yet.
                    float f = 512.0F;
                    if (holder.getIvPreview().getWidth() > 0) {
                        f = Math.min(holder.getIvPreview().getWidth(), 512);
                    }
                    // Mode 1 makes the decode taller by 16:9, so width 512 gives height 910 (512 ×
                    // 1.7777778 = 910.2 truncated); other modes stay square.
                    int i = (int) (f * (holder.getMode() == 1 ? 1.7777778f : 1.0f));
                    ((RequestBuilder) Glide.with(holder.getIvPreview().getContext()).asGif().load(url).addListener(new RequestListener<GifDrawable>() {
                        @Override
                        public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> gifTarget, DataSource dataSource, boolean isFirstResource) {
                            // As with a still preview: the spinner goes, the position counts as
                            // loaded and the item's image state is refreshed.
                            if (holder.getAnimationView() != null) {
                                holder.getAnimationView().setVisibility(View.GONE);
                            }
                            // Records this position in the caller's set; it is
                            // RecyclerView.NO_POSITION (-1) if the holder has no adapter position
                            // when the gif arrives.
                            keys.add(holder.getBindingAdapterPosition());
                            holder.updateImageState();
                            // Returning false lets Glide still put the gif into the image view.
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> gifTarget, boolean isFirstResource) {
                            // Returning false leaves failure handling to Glide; the spinner is not
                            // hidden here.
                            return false;
                        }
                    }).override((int) f, i)).into(holder.getIvPreview());
                }
                return;
            }
        }
    }
}
