// Stand-in for the ad SDK (not served): only the members the app's dispatchers call; nothing runs, no ad fills.
package com.google.android.exoplayer2.drm;

public class e {
    public void p(int p0, Object p1) {
    }

    public static class a {
        public int a;
        public Object b;
    }
}
