// Stand-in for ExoPlayer (not served; renamed into the app's merged CallbackDispatcher): a player listener.
package com.ixvonix.lib;

public class PlayerListenerHolder {
    public interface Listener {
        void onAvailableCommandsChanged(Object commands);
    }
}
