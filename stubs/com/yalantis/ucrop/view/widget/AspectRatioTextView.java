// Stand-in for uCrop's AspectRatioTextView (com.yalantis.ucrop, not served): a ratio item such as
// "4:3" whose sides swap when it is picked again.
package com.yalantis.ucrop.view.widget;

import android.content.Context;
import android.widget.TextView;

import com.yalantis.ucrop.model.AspectRatio;

import java.util.Locale;

public class AspectRatioTextView extends TextView {
    private String title;
    private float aspectRatioX;
    private float aspectRatioY;
    private float aspectRatio;

    public AspectRatioTextView(Context context) {
        super(context);
    }

    public void setAspectRatio(AspectRatio ratio) {
        title = ratio.getAspectRatioTitle();
        aspectRatioX = ratio.getAspectRatioX();
        aspectRatioY = ratio.getAspectRatioY();
        aspectRatio = aspectRatioX == 0 || aspectRatioY == 0 ? 0 : aspectRatioX / aspectRatioY;
        setTitle();
    }

    /** The ratio (width / height, 0 for the picture's own); toggleRatio swaps the sides first. */
    public float getAspectRatio(boolean toggleRatio) {
        if (toggleRatio && aspectRatio != 0) {
            float x = aspectRatioX;
            aspectRatioX = aspectRatioY;
            aspectRatioY = x;
            aspectRatio = aspectRatioX / aspectRatioY;
            setTitle();
        }
        return aspectRatio;
    }

    private void setTitle() {
        setText(title != null && !title.isEmpty() ? title
                : String.format(Locale.US, "%d:%d", (int) aspectRatioX, (int) aspectRatioY));
    }
}
