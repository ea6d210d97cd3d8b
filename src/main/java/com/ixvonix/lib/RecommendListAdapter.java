/*
 * Adapts the painting task list for a recommendation screen by placing a header row before the
 * tasks and, unless mode is 1, a footer row after them. Counts, view types, item lookup and
 * data-change notifications are shifted to account for the header, and an empty task list shows
 * neither header nor footer. View type 9 is the header and 10 the footer; other types and all
 * binding go to the parent adapter.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.coloring.book.paint.by.number.sing2.R;
import com.norsalix.art.model.PaintingTaskBrief;

import kotlin.jvm.internal.Intrinsics;

public final class RecommendListAdapter extends PaintingTaskListAdapter {

    public final Context context;
    public final int mode;
    public final boolean recommendMode;

    @Override
    public final boolean isRecommendMode() {
        return this.recommendMode;
    }

    public RecommendListAdapter(Context context, int mode) {
        super(context, false, ((Boolean) FeatureFlags2.sessionReplay.getValue()), false, false, true, 0, false, 0, null, false, false, false, !FeatureFlags2.isPushNotifications());

        this.context = context;
        this.mode = mode;
        this.recommendMode = true;
    }

    @Override
    public final PaintingTaskBrief getItem(int position) {
        boolean z = super.getItemCount() > 0;
        if (z) {
            // Positions run one past task indices because of the header, so position 3 gives task
            // 2; with no tasks the result is null.
            return super.getItem(position - 1);
        }
        return null;
    }

    @Override
    public final int getItemCount() {
        boolean z = super.getItemCount() > 0;
        // With n tasks the count is n+1 in mode 1 and n+2 otherwise; for example 5 tasks in mode 0
        // give 7 rows: header at 0, tasks at 1 to 5, footer at 6.
        return z ? ((mode == 1) ? super.getItemCount() + 1 : super.getItemCount() + 2) : 0;
    }

    @Override
    public final int getItemViewType(int position) {
        boolean z = super.getItemCount() > 0;
        if (z) {
            // In mode 1 only position 0 is special; in any other mode the last position,
            // getItemCount() - 1, is also the footer.
            if (mode == 1) {
                return position != 0 ? super.getItemViewType(position) : 9;
            } else {
                return position != 0 ? ((position != getItemCount() - 1) ? super.getItemViewType(position) : 10) : 9;
            }
        }
        return super.getItemViewType(position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView;
        if (viewType == 9) {
            if (this.mode == 1) {
                // Inflating with the parent but not attaching gives the view layout params from
                // that parent, which are then resized.
                layoutView = LayoutInflater.from(context).inflate(R.layout.layout_detail_wallpaper_recommend_list_header, parent, false);
                // The wallpaper header takes the screen height minus 224dp
                int heightPixels = context.getResources().getDisplayMetrics().heightPixels;
                int myHeight = (int) AppUtils.INSTANCE.dpToPx(224.0F);
                ViewGroup group = layoutView instanceof ViewGroup ? (ViewGroup) layoutView : null;
                ViewGroup.LayoutParams layoutParams = group != null ? group.getLayoutParams() : null;
                if (layoutParams != null) {
                    // For example, a 2400 px screen where dpToPx turns 224 into 672 gives a header
                    // of 2400 - 672 = 1728 px.
                    layoutParams.height = heightPixels - myHeight;
                }

                if (layoutView instanceof ViewGroup) {
                    group = (ViewGroup) layoutView;
                } else {
                    group = null;
                }

                if (group != null) {
                    group.setLayoutParams(layoutParams);
                }
            } else {
                layoutView = LayoutInflater.from(context).inflate(R.layout.layout_detail_recommend_list_header, parent, false);
            }

            Intrinsics.checkNotNullExpressionValue(layoutView, "view");
            // Header and footer use bare anonymous holders because nothing is bound to them here.
            return new RecyclerView.ViewHolder(layoutView) {};
        } else if (viewType != 10) {
            return super.onCreateViewHolder(parent, viewType);
        } else {
            View footerView = FileUtils.inflateView(context, R.layout.layout_detail_recommend_list_footer, parent, false, "from(context).inflate(R.\u2026st_footer, parent, false)");
            return new RecyclerView.ViewHolder(footerView) {};
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // Every position, header and footer included, is forwarded to the parent's binding.
        super.onBindViewHolder(viewHolder, position);
    }

    @Override
    public final void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        Intrinsics.checkNotNullParameter(observer, "observer");
        // The header row moves every list change one row down.
        super.registerAdapterDataObserver(new OffsetAdapterDataObserver(observer));
    }

    @Override
    public final boolean isStaggered() {
        return false;
    }
}
