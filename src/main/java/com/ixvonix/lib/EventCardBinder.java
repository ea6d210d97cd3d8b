/*
 * Runs as a Kotlin one-argument lambda that receives a Resource holding an EventItem and fills a
 * fragment's recommended-event card. It sets the type badge, name and banner image, and records
 * the event with PaintingTaskManager according to its type. It then sets the click handler and
 * reports an analytics event. A null data item leaves the card untouched.
 */
package com.ixvonix.lib;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.coloring.book.paint.by.number.sing2.R;
import com.norsalix.art.model.EventItem;
import com.norsalix.art.model.EventType;

public final class EventCardBinder extends Lambda implements Function1 {
    public final TabPagerFragment holder;
    public final FragmentActivity activity;

    /**
     * super(1) declares the lambda's arity of one argument.
     */
    public EventCardBinder(TabPagerFragment holder, FragmentActivity activity) {
        super(1);
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object result) {
        EventItem item = (EventItem) ((Resource) result).data;
        if (item != null) {
            // The analytics type defaults to "puzzle", so every non-card type, including a badge,
            // is reported as "puzzle" and gets the puzzle background.
            String type = "puzzle";
            if (item.getType() == EventType.CARD.getType()) {
                // The type image view is read from the holder each time and may be null, in which
                // case only the badge image is skipped.
                AppCompatImageView typeView = holder.ivType;
                if (typeView != null) {
                    typeView.setImageResource(R.drawable.bg_event_card);
                }
                type = "card";
            } else {
                AppCompatImageView typeView = holder.ivType;
                if (typeView != null) {
                    typeView.setImageResource(R.drawable.bg_event_puzzle);
                }
            }

            TextView nameView = holder.tvName;
            if (nameView != null) {
                nameView.setText(item.getName());
            }
            // The banner loads through Glide only while the activity is alive, which avoids
            // starting a request for a finished activity.
            if (ActivityUtils.isAlive(activity)) {
                RequestBuilder<Drawable> builder = Glide.with(activity).load(item.getBanner());
                builder.into(holder.recommendPreviewIV);
            }
            // Card, puzzle and badge events each go to their own recorder. The cardEventLazy null
            // check gates all three, and other types record nothing.
            if (item.getType() == EventType.CARD.getType()) {
                if (holder.cardEventLazy != null) {
                    PaintingTaskManager.INSTANCE.recordCardEvent(item.getId());
                }
            } else {
                if (item.getType() == EventType.PUZZLE.getType()) {
                    if (holder.cardEventLazy != null) {
                        PaintingTaskManager.INSTANCE.recordPuzzleEvent(item.getId());
                    }
                } else {
                    if (item.getType() == EventType.BADGE.getType()) {
                        if (holder.cardEventLazy != null) {
                            PaintingTaskManager.INSTANCE.recordBadgeEvent(item.getId());
                        }
                    }
                }
            }
            View container = holder.clRecommendEventContainer;
            // The container is dereferenced without a null check, so the holder must have it bound
            // before this lambda runs. Action code 0 selects GiftClickListener's behaviour, with
            // the same type string used for analytics.
            container.setOnClickListener(new GiftClickListener(holder, item, type, 0));
            Bundle bundle = new Bundle();
            bundle.putString("eventKey", item.getId());
            bundle.putString("from", "recommend");
            bundle.putString("type", type);
            Analytics.Tracker.reportEvent(bundle, "EventPage_Event_onCreate");
        }
        // Unit.INSTANCE is returned to satisfy the Function1 contract, even when the data is null.
        return Unit.INSTANCE;
    }
}
