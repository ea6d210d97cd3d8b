package net.pubnative.lite.sdk.mraid;

// Runs one of two deferred actions on an MRAIDView, chosen by the action id given at construction.
public final class b implements Runnable {

    public final int b;
    public final MRAIDView c;

    public b(MRAIDView view, int kind) {
        this.b = kind;
        this.c = view;
    }

    @Override
    public final void run() {
        switch (b) {
            case 0:
                MRAIDView.MRAIDWebViewClient.b(c);
                return;
            default:
                MRAIDView.a(c);
                return;
        }
    }
}
