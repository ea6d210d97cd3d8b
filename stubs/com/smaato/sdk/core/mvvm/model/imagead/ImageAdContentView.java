// Stand-in for the Smaato SDK ImageAdContentView (SDK not served): only the members the app's merged dispatchers call; nothing runs.
package com.smaato.sdk.core.mvvm.model.imagead;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class ImageAdContentView extends FrameLayout {
    public ImageAdContentView(Context context) {
        super(context);
    }

    public static void b(ImageAdContentView view, View.OnClickListener listener, View clicked) {
    }
}
