// Stand-in for ExoPlayer (not served; renamed into the app's merged CallbackDispatcher): the player whose commands its listeners hear of.
package com.ixvonix.lib;

public class PlayerCore {
    public Object availableCommands;
}
