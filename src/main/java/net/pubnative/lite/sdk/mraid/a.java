package net.pubnative.lite.sdk.mraid;

// Runs one of two deferred MRAID actions, chosen by the action id given at construction.
public final class a implements Runnable {

    public final int b;
    public final Object c;

    public a(Object target, int kind) {
        this.b = kind;
        this.c = target;
    }

    @Override
    public final void run() {
        switch (b) {
            case 0:
                MRAIDView.MRAIDWebViewClient.a((MRAIDView.MRAIDWebViewClient) c);
                return;
            default:
                ((MRAIDView) c).fireStateChangeEvent();
                return;
        }
    }
}
