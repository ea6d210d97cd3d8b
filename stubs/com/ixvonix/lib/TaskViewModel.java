// Stand-in for Firebase DataTransport (not served; renamed into the app's merged CallbackDispatcher): the event store: a row mapper and the dropped-event count.
package com.ixvonix.lib;

public class TaskViewModel {
    public interface Mapper<T, U> {
        U apply(T value);
    }

    public void recordDropped(long count, DroppedEventInfo.Reason reason, String source) {
    }
}
