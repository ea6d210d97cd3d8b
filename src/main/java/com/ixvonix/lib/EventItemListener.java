/*
 * Callback interface that receives one EventItem at a time through onEventItem.
 */
package com.ixvonix.lib;

import com.norsalix.art.model.EventItem;

public interface EventItemListener {
    void onEventItem(EventItem item);
}
