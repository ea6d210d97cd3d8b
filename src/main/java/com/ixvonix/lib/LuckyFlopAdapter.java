/*
 * Binds painting task cards that show a fixed back image until flipped. A flipped card shows its
 * picture with rounded corners, and the source of that picture depends on the task's state. A tap
 * forwards the card's task and its loading view to itemClickListener.
 */
package com.ixvonix.lib;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.coloring.book.paint.by.number.sing2.R;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.PaintingTaskBriefKt;
import com.norsalix.art.view.LoadingView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

public final class LuckyFlopAdapter extends BaseQuickAdapter<PaintingTaskBrief, BaseViewHolder> {
    /** Told (from, task, loading view, done) of a tap on a card, unless the host sets its own item click listener (DiscoverFragment's turns a card over first). */
    public Function4<String, PaintingTaskBrief, LoadingView, Function0<Unit>, Unit> itemClickListener;

    public LuckyFlopAdapter() {
        super(R.layout.discover_item_lucky_flop_layout, null);
        // This is registered in the constructor, so if the host later calls
        // setOnItemClickListener, its listener replaces this forwarding. The done callback passed
        // along does nothing.
        setOnItemClickListener((adapter, view, position) -> {
            if (itemClickListener != null) {
                itemClickListener.invoke("discover", getItem(position), view.findViewById(R.id.loading), () -> Unit.INSTANCE);
            }
        });
    }

    @Override
    public final void convert(BaseViewHolder helper, PaintingTaskBrief item) {
        helper.setGone(R.id.iv_cover_border, !item.getFlipped());
        if (item.getFlipped()) {
            // When the context is not alive, no load is started, and the recycled view keeps
            // whatever image it last held.
            if (ActivityUtils.isAlive(getContext())) {
                String localPath = PaintingTaskBriefKt.getPreviewPath(item, getContext());
                // Source order: a finished task uses its finished preview URL, with an empty
                // string standing in for null. Otherwise a non-blank local preview path is used,
                // and failing that the remote preview.
                if (item.getExecuteStatus() == ExecuteStatus.Done) {
                    String previewFinish = item.getPreviewFinish();
                    Glide.with(getContext()).load(previewFinish == null ? "" : previewFinish).placeholder((int) R.drawable.bg_item_good_luck).error(R.drawable.bg_item_good_luck).transform(new RoundedCorners((int) DensityUtils.dpToPx(4.0f))).into((ImageView) helper.getView(R.id.iv_cover));
                } else if (localPath == null || StringUtils.isBlank(localPath)) {
                    Glide.with(getContext()).load(item.getPreview(false, false)).placeholder((int) R.drawable.bg_item_good_luck).error(R.drawable.bg_item_good_luck).transform(new RoundedCorners((int) DensityUtils.dpToPx(4.0f))).into((ImageView) helper.getView(R.id.iv_cover));
                } else {
                    // The local file is loaded with memory and disk caching off, so each bind
                    // reads the file's current contents.
                    Glide.with(getContext()).load(localPath).placeholder((int) R.drawable.bg_item_good_luck).error(R.drawable.bg_item_good_luck).transform(new RoundedCorners((int) DensityUtils.dpToPx(4.0f))).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into((ImageView) helper.getView(R.id.iv_cover));
                }
            }
        } else {
            // A recycled holder is reset here, so a flipped card's picture never stays on a card
            // that is not flipped.
            helper.setImageResource(R.id.iv_cover, R.drawable.bg_item_good_luck);
        }
    }
}
