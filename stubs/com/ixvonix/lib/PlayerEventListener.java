// Stand-in for ExoPlayer's Player.Listener (not served; renamed into the app's merged dispatchers): told of playback errors.
package com.ixvonix.lib;

public interface PlayerEventListener {
    void onPlayerError(PlaybackFailure error);
}
