/*
 * Shows a list of BadgeInfo records as rows inflated from the badge list-item layout. Each row
 * holder is built with whatever listener the adapter holds at that moment. Binding looks up the
 * badge for the position, loads its image with Glide when the row's context is valid, and fills in
 * the title and collected date. It also attaches fresh click handlers for the whole row and for
 * the download icon. The list starts empty, so no rows appear until items is replaced.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.coloring.book.paint.by.number.sing2.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BadgeAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * Replaced as a whole rather than edited; getItemCount reads its size directly.
     */
    public List<BadgeInfo> items;
    /**
     * Read only in onCreateViewHolder, and each holder keeps the reference it was given, so it
     * must be set before rows are first created to reach them.
     */
    public BadgeClickListener listener;

    public interface BadgeClickListener {
        void onBadgeClicked(BadgeInfo badgeInfo);

        void onBadgeDownloadClicked(BadgeInfo badgeInfo);
    }

    public BadgeAdapter2(FragmentActivity fragmentActivity) {
        this.context = fragmentActivity;
        // An empty list makes getItemCount return 0 until real items are assigned.
        this.items = java.util.Collections.emptyList();
    }

    /**
     * Looks up the four child views once per row, so binding does no view searches.
     */
    public static final class BadgeViewHolder extends RecyclerView.ViewHolder {
        public static final int TYPE_ITEM = 0;
        public final BadgeClickListener listener;
        public final AppCompatImageView ivBadge;
        public final AppCompatImageView ivDownload;
        public final AppCompatTextView tvDate;
        public final AppCompatTextView tvTitle;

        public BadgeViewHolder(View view, BadgeClickListener badgeClickListener) {
            super(view);
            this.listener = badgeClickListener;
            View findViewById = view.findViewById(R.id.iv_badge);
            // Throws at once if the inflated layout lacks this id, instead of failing later at
            // bind time.
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.iv_badge)");
            this.ivBadge = (AppCompatImageView) findViewById;
            View findViewById2 = view.findViewById(R.id.tv_title);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.tv_title)");
            this.tvTitle = (AppCompatTextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.tv_date);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.tv_date)");
            this.tvDate = (AppCompatTextView) findViewById3;
            View findViewById4 = view.findViewById(R.id.iv_download);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.id.iv_download)");
            this.ivDownload = (AppCompatImageView) findViewById4;
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View inflateView = MiscUtils.inflateView(this.context, R.layout.layout_badge_quest_collected_list_item, viewGroup, false, "from(context).inflate(R.\u2026list_item, parent, false)");
        return new BadgeViewHolder(inflateView, this.listener);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // A null result skips binding entirely, so the row keeps whatever it showed before.
        BadgeInfo badgeInfo = (BadgeInfo) ListUtils.getOrNull(i, this.items);
        if (badgeInfo != null) {
            // Holders of any other type are left untouched.
            BadgeViewHolder badgeViewHolder = viewHolder instanceof BadgeViewHolder ? (BadgeViewHolder) viewHolder : null;
            if (badgeViewHolder != null) {
                // Recreated on every bind so a recycled row reports its current badge, not the one
                // it showed earlier.
                badgeViewHolder.itemView.setOnClickListener(new DispatchingClickListener2(1, badgeViewHolder, badgeInfo));
                // When the context is no longer valid no load starts, and the image view keeps its
                // previous picture.
                if (ActivityUtils.isContextValid(badgeViewHolder.itemView.getContext())) {
                    Glide.with(badgeViewHolder.itemView.getContext()).load(badgeInfo.img2).into(badgeViewHolder.ivBadge);
                }
                AppCompatTextView appCompatTextView = badgeViewHolder.tvTitle;
                String name = badgeInfo.name;
                // A null name becomes empty text so a recycled row does not keep an old title.
                appCompatTextView.setText(name == null ? "" : name);
                badgeViewHolder.tvDate.setText(badgeInfo.formatCollectedDate(false));
                // The download icon gets its own handler tied to this badge, separate from the row
                // click.
                badgeViewHolder.ivDownload.setOnClickListener(new ClickHandler2(3, badgeViewHolder, badgeInfo));
            }
        }
    }
}
