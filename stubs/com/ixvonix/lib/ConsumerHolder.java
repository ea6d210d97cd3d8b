// Stand-in for ExoPlayer's listener set (not served; renamed into the app's merged dispatchers): the event handed to each listener.
package com.ixvonix.lib;

public class ConsumerHolder {
    public interface ConsumerAction<T> {
        void invoke(T listener);
    }
}
