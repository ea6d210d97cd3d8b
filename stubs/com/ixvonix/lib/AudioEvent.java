// Stand-in for an ExoPlayer audio event (renamed into this package by the app's build; exoplayer-core
// is not on the class path): what AudioRendererListener.handleEvent receives.
package com.ixvonix.lib;

public final class AudioEvent {
}
