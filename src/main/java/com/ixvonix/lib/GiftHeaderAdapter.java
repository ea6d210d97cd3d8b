/*
 * Task list adapter that puts one gift header row at position 0, ahead of the painting tasks held
 * by PaintingTaskListAdapter. The header gets view type 16, which onCreateViewHolder turns into a
 * GiftViewHolder from a staggered or plain layout; every other type and position is left to the
 * superclass. The item count is one more than the superclass count, getItem shifts positions down
 * by one, and observers are wrapped before the superclass registers them.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.coloring.book.paint.by.number.sing2.R;
import com.norsalix.art.model.PaintingTaskBrief;

import kotlin.jvm.internal.Intrinsics;

public final class GiftHeaderAdapter extends PaintingTaskListAdapter {
    public final Context context;

    public GiftHeaderAdapter(Context context, LifecycleOwner lifecycleOwner) {
        // The last flag is the opposite of the push-notification feature flag; the other arguments
        // are fixed values for this list.
        super(context, false, true, true, true, true, 0, false, 0, lifecycleOwner, false, false, false, !FeatureFlags.isPushNotifications());
        this.context = context;
    }

    // one extra item for the gift header at position 0
    @Override
    public final int getItemCount() {
        return super.getItemCount() + 1;
    }

    @Override
    public final int getItemViewType(int i) {
        if (i == 0) {
            return 16;
        }
        return super.getItemViewType(i);
    }

    @Override
    public final PaintingTaskBrief getItem(int i) {
        // Adapter position p reads task index p - 1, so position 1 returns the first task and
        // position 3 the third.
        return super.getItem(i - 1);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        super.onBindViewHolder(viewHolder, i);
        boolean z = viewHolder instanceof GiftViewHolder;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        if (i == 16) {
            int i2;
            // Staggered lists use their own gift layout; either layout is inflated unattached,
            // with the parent only supplying layout params.
            if (isStaggered()) {
                i2 = R.layout.layout_push_staggered_gift_item;
            } else {
                i2 = R.layout.layout_push_gift_item;
            }
            View inflate = LayoutInflater.from(this.context).inflate(i2, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "view");
            return new GiftViewHolder(inflate);
        }
        return super.onCreateViewHolder(viewGroup, i);
    }

    @Override
    public final void registerAdapterDataObserver(RecyclerView.AdapterDataObserver adapterDataObserver) {
        Intrinsics.checkNotNullParameter(adapterDataObserver, "observer");
        super.registerAdapterDataObserver(new AdapterDataObserverWrapper(adapterDataObserver));
    }
}
