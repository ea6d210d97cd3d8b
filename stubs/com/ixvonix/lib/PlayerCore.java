// Stand-in for ExoPlayer's ExoPlayerImpl (exoplayer-core; the app's merged CallbackDispatcher holds its
// available-commands lambda, which reads the player's private availableCommands field): that field only.
package com.ixvonix.lib;

import com.google.android.exoplayer2.Player;

public class PlayerCore {
    public Player.Commands availableCommands;
}
