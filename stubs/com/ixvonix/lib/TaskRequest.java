// Stand-in for ExoPlayer's MediaLoadData (what a load event carries)
// (exoplayer-core, served but not in the build), renamed into this package by
// the app's build, as HeaderMap2 (their LoadEventInfo) is: only the members DeferredAction reads; nothing loads.
package com.ixvonix.lib;

public class TaskRequest {
}
