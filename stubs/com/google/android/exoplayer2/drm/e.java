// Stand-in for an ExoPlayer DRM class as a minifying build renamed it (e, with its event a): DispatchRunnable5
// case 11 calls e.p(a.a, a.b). exoplayer-core is served, but it has no class of that name. Nothing posts that
// case; p does nothing.
package com.google.android.exoplayer2.drm;

public class e {
    public void p(int p0, Object p1) {
    }

    public static class a {
        public int a;
        public Object b;
    }
}
