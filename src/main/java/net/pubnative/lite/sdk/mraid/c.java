package net.pubnative.lite.sdk.mraid;

// Runs one of two deferred MRAID actions, chosen by the action id given at construction.
public final class c implements Runnable {

    public final int b;
    public final Object c;

    public c(Object target, int kind) {
        this.b = kind;
        this.c = target;
    }

    @Override
    public final void run() {
        switch (b) {
            case 0:
                MRAIDView.MRAIDWebViewClient.c((MRAIDView.MRAIDWebViewClient) c);
                return;
            default:
                MRAIDView.c((MRAIDView) c);
                return;
        }
    }
}
