// Stand-in for ExoPlayer's PlaybackException (not served; renamed into the app's merged dispatchers): a playback error.
package com.ixvonix.lib;

public class PlaybackFailure extends Exception {
}
