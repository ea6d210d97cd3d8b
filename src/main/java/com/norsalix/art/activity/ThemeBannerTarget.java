/*
 * Glide target that turns a loaded bitmap into a 720x360 banner and sets it on the iv_banner view
 * of ModuleDetailActivity. It copies the vertical middle of the image at a 2:1 ratio, scales that
 * into the banner, and clears a band along the bottom edge.
 */
package com.norsalix.art.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.coloring.book.paint.by.number.sing2.R;
import com.ixvonix.lib.DensityUtils;

public final class ThemeBannerTarget extends CustomTarget {
    public final ModuleDetailActivity activity;

    public ThemeBannerTarget(final ModuleDetailActivity activity) {
        super();
        // 参数初始化
        this.activity = activity;
    }

    @Override()
    public void onResourceReady(Object resource, Transition transition) {
        Bitmap bitmap = (Bitmap) resource;
        Bitmap banner = Bitmap.createBitmap(720, 360, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(banner);
        // 截取原图中间 2:1 的区域
        int top = bitmap.getHeight() / 2 - bitmap.getWidth() / 4;
        canvas.drawBitmap(bitmap, new Rect(0, top, bitmap.getWidth(), bitmap.getWidth() / 2 + top),
                new Rect(0, 0, banner.getWidth(), banner.getHeight()), new Paint());
        float radius = DensityUtils.dpToPx(10.0F);
        // The rect runs from one radius above the bottom edge to one radius below it, so only its
        // upper half lies inside the banner. CLEAR makes that strip transparent, except for the
        // two corner spots outside its rounded top corners.
        RectF rect = new RectF(0.0F, banner.getHeight() - radius, banner.getWidth(), banner.getHeight() + radius);
        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawRoundRect(rect, radius, radius, paint);
        AppCompatImageView ivBanner = this.activity.findViewById(R.id.iv_banner);
        ivBanner.setImageBitmap(banner);
    }

    @Override()
    public void onLoadCleared(Drawable placeholder) {

    }
}
