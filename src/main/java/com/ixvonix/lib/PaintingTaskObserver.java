/*
 * Reacts to a successful Resource update by handing a new WidgetDataTask, built from the activity
 * and the widget info, to yf4.S together with the BadgeListViewModel's scope and et0.c; other
 * updates do nothing.
 */
package com.ixvonix.lib;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;

import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.widget.WidgetDataInfo;

public final class PaintingTaskObserver<T> implements Observer<T> {
    public final PaintingTaskListActivity activity;
    public final WidgetDataInfo info;

    public PaintingTaskObserver(PaintingTaskListActivity paintingTaskListActivity, WidgetDataInfo widgetDataInfo) {
        this.activity = paintingTaskListActivity;
        this.info = widgetDataInfo;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(T t) {
        // The value is cast to Resource, so any other type throws ClassCastException.
        if (((Resource) t).isSuccess()) {
            yf4.S(ViewModelKt.getViewModelScope((BadgeListViewModel) this.activity.badgeListViewModelLazy.getValue()), et0.c, new WidgetDataTask(this.activity, this.info, null), 2);
        }
    }
}
