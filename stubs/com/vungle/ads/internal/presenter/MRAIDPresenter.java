// Stand-in for the Vungle (Liftoff) SDK (not served): only the members the app's dispatchers call; nothing runs, no ad fills.
package com.vungle.ads.internal.presenter;

public class MRAIDPresenter {
    public static void e(MRAIDPresenter p0) {
    }

    public static void f(MRAIDPresenter p0) {
    }
}
