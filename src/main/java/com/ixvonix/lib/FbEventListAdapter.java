/*
 * Paged RecyclerView adapter that shows a fixed header row above a list of event cards. Row 0 is
 * always the header and card n sits at row n+1, so item count, view type and binding all shift by
 * one. submitList hands the page list to the paging differ and also keeps its own copy in items.
 * It compares that copy position by position to choose between a full refresh and per-row change
 * notices. Binding a card fills its text, image and click link, then reports an analytics event.
 */
package com.ixvonix.lib;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.coloring.book.paint.by.number.sing2.R;
import com.norsalix.art.model.FbEventItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;

public final class FbEventListAdapter extends PagedListAdapter<FbEventItem, RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * Copy of the last submitted list, used only to find which positions changed on the next
     * submitList.
     */
    public ArrayList items;

    /**
     * Two cards are the same item when their keys match, and unchanged only when the whole objects
     * are equal, so an edited card with the same key is rebound rather than removed and inserted.
     */
    public static final DiffUtil.ItemCallback diffCallback = new DiffUtil.ItemCallback() {
        @Override
        public final boolean areContentsTheSame(Object obj, Object obj2) {
            FbEventItem oldItem = (FbEventItem) obj;
            FbEventItem newItem = (FbEventItem) obj2;
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem, newItem);
        }

        @Override
        public final boolean areItemsTheSame(Object obj, Object obj2) {
            FbEventItem item1 = (FbEventItem) obj;
            FbEventItem item2 = (FbEventItem) obj2;
            Intrinsics.checkNotNullParameter(item1, "oldItem");
            Intrinsics.checkNotNullParameter(item2, "newItem");
            return Intrinsics.areEqual(item1.getKey(), item2.getKey());
        }
    };

    public FbEventListAdapter(FragmentActivity fragmentActivity) {
        super(diffCallback);
        this.context = fragmentActivity;
        items = new ArrayList();
    }

    @Override
    public final void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        // The header row moves every list change, the differ's too, one row down.
        super.registerAdapterDataObserver(new OffsetAdapterDataObserver(observer));
    }

    @Override
    public final int getItemCount() {
        // One extra row for the header, so an empty list still shows one row.
        return super.getItemCount() + 1;
    }

    @Override
    public final int getItemViewType(int i) {
        // -1 marks the header; every other row uses the card type 0.
        if (i == 0) {
            return -1;
        }
        return ItemViewHolder.viewType;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // The header has no per-item data, so nothing is bound.
        if (getItemViewType(i) == -1) {
            return;
        }
        // Shift back by one to skip the header. getItem can return null for a position whose page
        // has not loaded, and that row is left unbound for now.
        FbEventItem item = getItem(i - 1);
        if (item == null) {
            return;
        }
        ItemViewHolder holder;
        if (viewHolder instanceof FbEventListAdapter.ItemViewHolder) {
            holder = (ItemViewHolder) viewHolder;
        } else {
            holder = null;
        }
        if (holder == null) {
            return;
        }

        String title = item.getBrief();
        Intrinsics.checkNotNullParameter(title, "title");
        holder.titleView.setText(title);

        String subtitle = item.getDescription();
        Intrinsics.checkNotNullParameter(subtitle, "subtitle");
        holder.subtitleView.setText(subtitle);

        String url = item.getImg();
        Intrinsics.checkNotNullParameter(url, "url");
        // The image load is posted to the icon view's queue instead of running during the bind.
        holder.iconView.post(new SwitchRunnable(28, holder, url));

        Context context = this.context;
        String linkUrl = item.getLink();
        String key = item.getKey();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(linkUrl, "url");
        Intrinsics.checkNotNullParameter(key, "key");
        // The new listener replaces the one left from the holder's previous card, so a recycled
        // row opens its own link.
        holder.itemView.setOnClickListener(new LinkClickListener(context, linkUrl, key));

        String buttonText = item.getButton_text();
        Intrinsics.checkNotNullParameter(buttonText, "text");
        holder.buttonView.setText(buttonText);

        // Runs on every bind, so scrolling a card off screen and back reports it again.
        Context ctx = Analytics.appContext;
        Bundle bdl = new Bundle();
        bdl.putString("cardName", item.getKey());
        Unit unit = Unit.INSTANCE;
        Analytics.Tracker.reportEvent(bdl, "Event_Card_onCreate");
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Header layout for type -1, card layout for any other type.
        if (i == -1) {
            Context context = this.context;
            return new HeaderViewHolder(context, MiscUtils.inflateView(context, R.layout.layout_fb_event_fragment_header, parent, false, "from(context).inflate(R.…nt_header, parent, false)"));
        }
        Context context2 = this.context;
        return new ItemViewHolder(context2, MiscUtils.inflateView(context2, R.layout.layout_fb_event_list_item, parent, false, "from(context).inflate(R.…list_item, parent, false)"));
    }

    @Override
    public final void submitList(PagedList<FbEventItem> pagedList) {
        Intrinsics.checkNotNullParameter(pagedList, "pagedList");
        super.submitList(pagedList);
        // A size change or an empty list cannot be matched position by position, so items is
        // rebuilt and the whole list is refreshed. For example, 3 cached cards and 4 new ones take
        // this path.
        if (pagedList.size() != items.size() || pagedList.isEmpty()) {
            items.clear();
            for (FbEventItem ev : pagedList) {
                ArrayList list = items;
                Intrinsics.checkNotNullExpressionValue(ev, "eventItem");
                list.add(ev);
            }
            notifyDataSetChanged();
            return;
        }
        // Same size: each new card is compared with the cached one at its index and then stored,
        // and differing indices are kept in insertion order. Cached [A,B,C] and new [A,X,C] give
        // {1}, so only that row is notified.
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        int index = 0;
        for (Object object : pagedList) {
            int i2 = index + 1;
            // The counter only turns negative after wrapping past Integer.MAX_VALUE.
            if (index < 0) {
                CoroutineBuilders.throwIndexOverflow();
                throw null;
            }
            FbEventItem eventItem = (FbEventItem) object;
            if (!Intrinsics.areEqual(eventItem, items.get(index))) {
                linkedHashSet.add(index);
            }
            ArrayList list = items;
            Intrinsics.checkNotNullExpressionValue(eventItem, "eventItem");
            list.set(index, eventItem);
            index = i2;
        }
        Iterator it = linkedHashSet.iterator();
        while (it.hasNext()) {
            int i = ((Number) it.next()).intValue();
            AppLog.info("q41", "notifyItemChanged " + i);
            // Position 0 is the header; the observers move every change one row down
            notifyItemChanged(i);
        }
    }

    /**
     * Header row; it only checks that the header layout has the tv_event_title view and binds
     * nothing.
     */
    public static final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(Context context, View view) {
            super(view);
            Intrinsics.checkNotNullParameter(context, "context");
            View findViewById = view.findViewById(R.id.tv_event_title);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.tv_event_title)");
            AppCompatTextView appCompatTextView = (AppCompatTextView) findViewById;
        }
    }

    /**
     * viewType 0 is the card type that getItemViewType returns for every non-header row.
     */
    public static final class ItemViewHolder extends RecyclerView.ViewHolder {

        public static final int viewType = 0;

        public final AppCompatTextView buttonView;

        public final AppCompatImageView iconView;

        public final AppCompatTextView subtitleView;

        public final AppCompatTextView titleView;

        public ItemViewHolder(Context context, View view) {
            super(view);
            Intrinsics.checkNotNullParameter(context, "context");

            // The card layout must use the framework ids title, text1, icon and button1 with
            // AppCompat views, or construction fails on the null check or the cast.
            View findViewById = view.findViewById(android.R.id.title);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(android.R.id.title)");
            this.titleView = (AppCompatTextView) findViewById;

            View findViewById2 = view.findViewById(android.R.id.text1);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(android.R.id.text1)");
            this.subtitleView = (AppCompatTextView) findViewById2;

            View findViewById3 = view.findViewById(android.R.id.icon);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(android.R.id.icon)");
            this.iconView = (AppCompatImageView) findViewById3;

            View findViewById4 = view.findViewById(android.R.id.button1);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(android.R.id.button1)");
            this.buttonView = (AppCompatTextView) findViewById4;
        }
    }
}
