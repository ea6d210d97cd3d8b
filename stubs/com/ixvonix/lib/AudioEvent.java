// Stand-in for one event of ExoPlayer's AudioRendererEventListener.EventDispatcher (exoplayer-core, served
// but not in the build; the app's build renamed this into the package): what AudioRendererListener.handleEvent
// receives.
package com.ixvonix.lib;

public final class AudioEvent {
}
