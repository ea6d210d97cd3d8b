// Stand-in for ExoPlayer's PlaylistTimeline (exoplayer-core), renamed into this package by the app's build: the
// child timelines DispatchRunnable5 case 9 hands to the player's holders.
package com.ixvonix.lib;

public class ArrayTimeline extends PlaybackController.Timeline {
    public Object[] windows = new Object[0];
}
