/*
 * Binds exhibition items into a list that never ends: the item count is Integer.MAX_VALUE whenever
 * data exists, and getItem maps every position back onto the real data with a modulo. Each item's
 * own type selects between the plain and wallpaper layouts registered in the constructor. convert
 * sets the foreground and loads the cover with Glide according to the task's execute status.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.util.SparseIntArray;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.coloring.book.paint.by.number.sing2.R;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.ItemExhibitionInfo;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.PaintingTaskBriefKt;

import kotlin.jvm.internal.Intrinsics;

public final class ExhibitionItemAdapter extends BaseExhibitionAdapter implements AdapterWrapperFactory {
    public ExhibitionItemAdapter() {
        // Maps view type 0 to the plain layout and view type 1 to the wallpaper layout, the types
        // that getItemViewType passes through from each item.
        super(0);
        ((SparseIntArray) layoutIds.getValue()).put(0, R.layout.discover_item_exhibition_layout);
        ((SparseIntArray) layoutIds.getValue()).put(1, R.layout.discover_item_exhibition_wallpaper_layout);
    }

    @Override
    public final void convert(BaseViewHolder holder, ItemExhibitionInfo item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        holder.getView(R.id.v_foreground).setBackgroundResource(item.getForegroundResId());
        ImageView imageView = (ImageView) holder.getView(R.id.iv_cover);
        // Image loading is skipped when the view's context fails the ActivityUtils check.
        if (ActivityUtils.isContextValid(imageView.getContext())) {
            PaintingTaskBrief taskInfo = item.getTaskInfo();
            Context context = imageView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            String previewPath = PaintingTaskBriefKt.getPreviewPath(taskInfo, context);
            if (item.getTaskInfo().getExecuteStatus() != ExecuteStatus.Done) {
                boolean hasPreview = true;
                if (previewPath == null || StringUtils.isBlank(previewPath)) {
                    hasPreview = false;
                }
                if (hasPreview) {
                    // Both the memory and disk caches are bypassed, so each bind reads the preview
                    // file as it currently is.
                    Glide.with(imageView.getContext()).load(previewPath).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
                } else {
                    // Without a preview, a mask drawable is shown: the wallpaper mask for type 1
                    // items and the plain mask otherwise.
                    Glide.with(imageView.getContext()).load(Integer.valueOf(item.getItemType() == 1 ? R.drawable.img_exhibition_wallpaper_mask : R.drawable.img_exhibition_mask)).into(imageView);
                }
            } else {
                String previewFinish = item.getTaskInfo().getPreviewFinish();
                // Finished tasks show their finished preview; a null value is replaced by an empty
                // string.
                Glide.with(imageView.getContext()).load(previewFinish == null ? "" : previewFinish).into(imageView);
            }
        }
    }

    // Reports an endless list so the items repeat while scrolling.
    @Override
    public final int getItemCount() {
        if (getData().isEmpty()) {
            return 0;
        }
        return Integer.MAX_VALUE;
    }

    @Override
    public final int getItemViewType(int i) {
        return getItem(i).getItemType();
    }

    // Positions wrap around the real data.
    @Override
    public final ItemExhibitionInfo getItem(int i) {
        if (getData().isEmpty()) {
            return new ItemExhibitionInfo();
        }
        // With five items, position 12 maps to index 2.
        return (ItemExhibitionInfo) super.getItem(i % getData().size());
    }
}
