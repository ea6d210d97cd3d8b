package com.ixvonix.lib;

import com.bumptech.glide.Glide;
import com.norsalix.art.activity.BibleEventActivity;
import com.norsalix.art.activity.CrashListActivity;
import com.norsalix.art.model.EventItem;
import com.norsalix.art.model.EventItemList;
import com.norsalix.art.model.PaintingTaskBriefList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A screen's step on a new value; kind picks the screen, target is that screen. */
public final class ActionCallback implements Function1 {
    public final Object target;
    public final int kind;

    public ActionCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 5: {
                // The bible event's pictures arrived: the list shows them, the header the event
                // as the latest event list names it.
                BibleEventActivity activity = (BibleEventActivity) target;
                Resource resource = (Resource) value;
                PaintingTaskBriefList list = resource == null ? null : (PaintingTaskBriefList) resource.data;
                if (list != null) {
                    activity.bibleEventAdapter.updateTaskList(list.getFullList());
                }
                EventItemList events = EventListViewModel.latestEventList.getValue();
                EventItem event = events == null ? null : events.find(activity.getIntent().getStringExtra("event_key"));
                if (event != null) {
                    ItemHeaderBinding header = activity.binding.stickySecondHeader;
                    header.tvName.setText(event.getName());
                    header.tvDesc.setText(event.getDescription());
                    if (ActivityUtils.isAlive(activity)) {
                        Glide.with(activity).load(event.getBanner()).into(header.ivSecondHeader);
                    }
                }
                return Unit.INSTANCE;
            }
            case 8:
                // The crash list's back button closes the list.
                ((CrashListActivity) target).finish();
                return Unit.INSTANCE;
            default:
                throw new IllegalArgumentException("No action " + kind + " for " + target.getClass().getName());
        }
    }
}
