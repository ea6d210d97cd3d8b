/*
 * Adapts the painting task list for user-made tasks, optionally placing an upload header row
 * before the tasks. When the header shows, positions shift by one: getItemCount adds the row,
 * getItem subtracts one from the index, and registered observers are wrapped so list change
 * positions move down a row. onCreateViewHolder builds either the header or a task row with like
 * views, and onBindViewHolder adds a like count and icon on top of the base binding. With the ugc
 * feature flag off, the list reports no rows at all.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.coloring.book.paint.by.number.sing2.R;
import com.norsalix.art.model.PaintingTaskBrief;

import kotlin.jvm.internal.Intrinsics;

public final class UgcTaskBriefAdapter extends PaintingTaskListAdapter {

    public interface UploadClickListener {
        void onUploadClick();
    }

    public final Context context3;
    public final boolean isLocal;
    public final boolean showUploadHeader;
    /**
     * Set after construction; onCreateViewHolder hands its current value to each new header, so it
     * must be assigned before the header row is created.
     */
    public UploadClickListener uploadListener;

    public UgcTaskBriefAdapter(Context context, boolean isLocal, boolean showHeader) {
        // Most base settings are fixed here; the last one is the negation of the push notification
        // feature flag.
        super(context, isLocal, true,
                false, false, true, 0, false, 0, null, false, false, false, !FeatureFlags2.isPushNotifications());

        this.context3 = context;
        this.isLocal = isLocal;
        this.showUploadHeader = showHeader;
    }

    @Override
    public int getItemCount() {
        // Checked on every call, and when off the header row disappears as well as the tasks.
        if (!FeatureFlags.ugcEnabled) {
            return 0;
        }
        // For example, 3 tasks with the header give 4 rows.
        return showUploadHeader ? super.getItemCount() + 1 : super.getItemCount();
    }

    // 5 is the upload header, 6 a task item.
    @Override
    public int getItemViewType(int position) {
        // Only row 0 can be the header and every other row is a task, so none of the base class's
        // own view types is returned.
        if (showUploadHeader && position == 0) {
            return 5;
        }
        return 6;
    }

    @Override
    public PaintingTaskBrief getItem(int index) {
        // For example, row 3 reads task 2 when the header shows; the header row itself would map
        // to index -1, but binding only calls this for like rows.
        return showUploadHeader ? super.getItem(index - 1) : super.getItem(index);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int index) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");

        super.onBindViewHolder(viewHolder, index);

        if (viewHolder instanceof LikeViewHolder) {
            PaintingTaskBrief taskBrief = getItem(index);
            // A null task leaves the row as the base binding set it.
            if (taskBrief == null) return;

            // A liked task shows at least the user's own like.
            int count = 0;
            // Example: liked and owned with 0 likes shows 1, liked and owned with 5 shows 5, liked
            // but not owned with 5 shows 6, and not liked with 5 shows 5.
            if (taskBrief.getUgcLiked()) {
                if (taskBrief.getUgcOwn()) {
                    if (taskBrief.getLikes() < 1) {
                        count = 1;
                    } else {
                        count = taskBrief.getLikes();
                    }
                } else {
                    count = taskBrief.getLikes() + 1;
                }
            } else {
                count = taskBrief.getLikes();
            }

            LikeViewHolder holder = (LikeViewHolder) viewHolder;
            holder.likeCount.setText(String.valueOf(count));

            boolean isLiked = taskBrief.getUgcLiked();
            int likedResId = isLiked ? R.drawable.ic_like_liked : R.drawable.ic_like_normal;
            holder.likeIcon.setImageResource(likedResId);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewParent, int viewType) {
        Intrinsics.checkNotNullParameter(viewParent, "parent");
        if (viewType == 5) {
            View view = FileUtils.inflate(context3, R.layout.layout_ugc_upload_item, viewParent, false,
                    "from(context).inflate(R.…load_item, parent, false)");
            return new UploadViewHolder(view, uploadListener);
        } else if (viewType == 6) {
            // isLocal changes only the task row layout; the header layout is the same either way.
            View view = FileUtils.inflate(context3,
                    isLocal ? R.layout.layout_local_ugc_task_brief_item : R.layout.layout_ugc_task_brief_item,
                    viewParent, false, "from(context).inflate(layoutResId, parent, false)");
            return new LikeViewHolder(view, getItemListener());
        } else {
            // Any other view type falls back to the base class's holders, though getItemViewType
            // here only returns 5 or 6.
            return super.onCreateViewHolder(viewParent, viewType);
        }
    }

    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        Intrinsics.checkNotNullParameter(observer, "observer");
        // With the upload header shown, list changes reach the observer one row further down.
        super.registerAdapterDataObserver(showUploadHeader ? new OffsetAdapterDataObserver(observer) : observer);
    }

    public static final class UploadViewHolder extends RecyclerView.ViewHolder {
        public static final int viewType = 0;

        public UploadViewHolder(View viewItem, UploadClickListener listener) {
            super(viewItem);
            // The listener is captured now, so assigning uploadListener later does not reach a
            // header that already exists.
            viewItem.setOnClickListener(new ViewClickDispatcher(listener, 23));
        }
    }

    public static final class LikeViewHolder extends PaintingTaskListAdapter.TaskViewHolder {
        public final AppCompatImageView likeIcon;
        public final AppCompatTextView likeCount;

        public LikeViewHolder(View viewItem, PaintingTaskListAdapter.ItemActionListener listener) {
            super(viewItem, listener, 0);
            // Each lookup is checked for null, so a layout without iv_like or tv_like_count fails
            // when the holder is built instead of at bind time.
            View viewRaw = viewItem.findViewById(R.id.iv_like);
            Intrinsics.checkNotNullExpressionValue(viewRaw, "itemView.findViewById(R.id.iv_like)");
            likeIcon = (AppCompatImageView) viewRaw;
            View viewRaw2 = viewItem.findViewById(R.id.tv_like_count);
            Intrinsics.checkNotNullExpressionValue(viewRaw2, "itemView.findViewById(R.id.tv_like_count)");
            likeCount = (AppCompatTextView) viewRaw2;
        }
    }
}
