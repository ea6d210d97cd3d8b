/*
 * Shows painting tasks as a numbered ranking list by extending PaintingTaskListAdapter with its
 * own row layout and view holder. Base binding runs first. The holder then overlays the 1-based
 * rank number with a badge background that differs for the top three places.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.coloring.book.paint.by.number.sing2.R;

import kotlin.jvm.internal.Intrinsics;

public final class RankingAdapter extends PaintingTaskListAdapter {
    
    public final Context context;

    @SuppressWarnings("WeakerAccess")
    public static final class RankingViewHolder extends PaintingTaskListAdapter.TaskViewHolder {

        public final AppCompatTextView rankText;

        public RankingViewHolder(View itemView, PaintingTaskListAdapter.ItemActionListener listener) {
            // The holder finds the rank text view at construction. findViewById results are
            // null-checked, so a layout without tv_ranking or iv_preview fails when the holder is
            // created.
            super(itemView, listener, 0);
            View rankView = itemView.findViewById(R.id.tv_ranking);
            Intrinsics.checkNotNullExpressionValue(rankView, "itemView.findViewById(R.id.tv_ranking)");
            rankText = (AppCompatTextView) rankView;
            View previewView = itemView.findViewById(R.id.iv_preview);
            Intrinsics.checkNotNullExpressionValue(previewView, "itemView.findViewById(R.id.iv_preview)");
            AppCompatImageView preview = (AppCompatImageView) previewView;
        }
    }

    public RankingAdapter(FragmentActivity activity) {
        // The final flag passed to the base adapter is the negation of
        // FeatureFlags2.isPushNotifications(); the other arguments are fixed.
        super(activity, false, true, false, false, true, 0, false, 0, null, false, false, false, !FeatureFlags2.isPushNotifications());
        context = activity;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // The base adapter binds the task first, and the rank is then drawn on top of that
        // binding.
        super.onBindViewHolder(viewHolder, position);

        if (viewHolder instanceof RankingViewHolder) {
            // Positions are 0-based and ranks 1-based, so position 0 shows "1".
            int rank = position + 1;
            RankingViewHolder rankingViewHolder = (RankingViewHolder)viewHolder;

            rankingViewHolder.rankText.setText(String.valueOf(rank));
            // Ranks 1, 2 and 3 each get their own tag drawable, and every later rank shares tag4.
            // Example: position 2 gives rank 3 and tag3; position 5 gives rank 6 and tag4.
            rankingViewHolder.rankText.setBackgroundResource(rank != 1 ? (rank != 2 ? (rank != 3 ? R.drawable.img_ranking_tag4 : R.drawable.img_ranking_tag3) : R.drawable.img_ranking_tag2) : R.drawable.img_ranking_tag1);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Every row uses the ranking layout whatever viewType is. It is inflated with the
        // adapter's context and attachToRoot false, so the RecyclerView attaches the view itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_ranking_content_list_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        PaintingTaskListAdapter.ItemActionListener itemListener = getItemListener();
        return new RankingViewHolder(itemView, itemListener);
    }

    @Override
    public boolean isStaggered() {
        // Rows are laid out as a plain list, not a staggered grid.
        return false;
    }
}
