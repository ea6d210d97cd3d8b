// Stand-in for one event of ExoPlayer's AudioRendererEventListener.EventDispatcher (exoplayer-core; the app's
// build renamed this into the package, and the code does not tell which event): what
// AudioRendererListener.handleEvent receives.
package com.ixvonix.lib;

public final class AudioEvent {
}
