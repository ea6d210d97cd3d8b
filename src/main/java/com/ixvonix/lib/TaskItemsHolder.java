/*
 * Exposes a given list as a TaskListSource's items, with keys always an empty set and extras
 * always an empty list; the list is stored as passed.
 */
package com.ixvonix.lib;

import java.util.List;
import java.util.Set;

public final class TaskItemsHolder implements TaskListSource {

    public final List<TaskItem> items;
    public final Set<TaskItem> keys;
    public final List<TaskItem> extras;

    public TaskItemsHolder(List items) {
        this.keys = (Set) EmptySetValue.INSTANCE;
        this.extras = (List) EmptyData.INSTANCE;
        this.items = (List) (items);
    }

    @Override
    public final List<TaskItem> getExtras() {
        return this.extras;
    }

    @Override
    public final Set<TaskItem> getKeys() {
        return this.keys;
    }

    @Override
    public final List<TaskItem> getItems() {
        return this.items;
    }
}
