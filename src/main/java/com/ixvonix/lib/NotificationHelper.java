/*
 * Builds and posts notifications with custom layouts. Each show method calls createBuilder, which
 * picks a channel from the reason string and creates it on Android O and later if it is missing.
 * The builder then gets auto-cancel, maximum priority, the content intent, an optional timeout,
 * sound and vibration. Each method sets the small icon and the optional accent color, fills a
 * RemoteViews layout that by default serves the collapsed, expanded and heads-up views, and ends
 * with notify. Several layouts are made by inflating a real view, laying it out at a fixed size
 * and drawing it into the bitmap shown in the banner ImageView. Shared settings come from the
 * static flags and NotificationConfig.instance.
 */
package com.ixvonix.lib;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.res.ResourcesCompat;

import com.smartcross.app.R;

public final class NotificationHelper {

    /**
     * Holds the most recent channel created in this process. A channel is created only when the
     * system does not already have one with the requested id.
     */
    public static NotificationChannel mChannel;

    /**
     * When true, createBuilder adds the pattern {1000, 500}: a 1000 ms wait, then 500 ms of
     * vibration. On Android O and later the channel's settings govern vibration and sound, not
     * these builder calls.
     */
    public static boolean vibrate = false;
    /**
     * When true, the builder gets the default notification ringtone; a non-null NotificationConfig
     * soundUri is applied after it and replaces it.
     */
    public static boolean defaultSound = false;

    /**
     * Multiplies by the display density and truncates toward zero: 53 dp at density 2.75 gives
     * 145.75, returned as 145.
     */
    public static int dpToPx(int dp, Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (density * dp);
    }

    /**
     * Posts under id, so it replaces any shown notification that has the same id.
     */
    public static void notify(Context context, int id, Notification notification) {
        NotificationManager mgr = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // This is an assignment, not an OR, so it drops every other flag the builder set and
        // leaves only FLAG_AUTO_CANCEL.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        mgr.notify(id, notification);
    }

    /**
     * The returned builder has no icon, text or view yet, so callers must at least set a small
     * icon before they build and post it.
     */
    public static NotificationCompat.Builder createBuilder(Context context,
            PendingIntent pendingIntent, String reason) {
        // Only "from_idle" selects channel_local; any other reason, null included, selects
        // channel_server_notification.
        String mChannelId =
                "from_idle".equals(reason) ? "channel_local" : "channel_server_notification";
        // On Android O and later a notification needs a channel before it can be posted. The
        // channel is created only if the system does not already have it.
        if (context != null && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                && context.getSystemService(NotificationManager.class)
                        .getNotificationChannel(mChannelId) == null) {
            // Name and description are derived from the id, e.g. "Notification_channel_local".
            String name = "Notification_" + mChannelId;
            NotificationChannel channel = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // High importance lets the notification appear as heads-up. This importance and
                // the sound below are applied only when this call creates the channel, because
                // later calls find the channel and skip this block.
                int importance = NotificationManager.IMPORTANCE_HIGH;
                channel = new NotificationChannel(mChannelId, name, importance);
                channel.setDescription(mChannelId);
                if (NotificationConfig.instance.soundUri != null) {
                    AudioAttributes audioAttributes = new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                            .build();
                    channel.setSound(NotificationConfig.instance.soundUri, audioAttributes);
                }
                context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
            }
            mChannel = channel;
        }
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, mChannelId);
        builder.setAutoCancel(true);
        // Priority matters before Android O; from O on, the channel importance decides how the
        // notification is shown.
        builder.setPriority(Notification.PRIORITY_MAX);
        builder.setContentIntent(pendingIntent);
        if (NotificationConfig.instance.timeoutMinutes != null) {
            // Converts minutes to milliseconds in long arithmetic: 5 minutes gives 60 × 1000 × 5 =
            // 300000 ms.
            builder.setTimeoutAfter(60 * 1000L * NotificationConfig.instance.timeoutMinutes);
        }
        if (defaultSound){
            builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        }
        if (NotificationConfig.instance.soundUri != null) {
            builder.setSound(NotificationConfig.instance.soundUri);
        }
        if (vibrate) {
            // Inside this block the local array shadows the static vibrate flag.
            long[] vibrate = new long[]{1000, 500};
            builder.setVibrate(vibrate);
        }
        return builder;
    }

    /**
     * Shows the given banner bitmap as the whole notification body. contentType is the reason that
     * selects the channel in createBuilder, and a tap on notice_view fires the same pendingIntent
     * as the notification itself.
     */
    public static void showBanner(Context context, int requestCode, String contentType,
            PendingIntent pendingIntent, @DrawableRes int appIcon, Bitmap banner) {
        NotificationCompat.Builder builder = createBuilder(context, pendingIntent,
                contentType);
        builder.setSmallIcon(appIcon);
        if (NotificationConfig.instance.accentColor != null) {
            builder.setColor(NotificationConfig.instance.accentColor);
        }

        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.view_notification_type_banner);
        remoteViews.setImageViewBitmap(R.id.banner, banner);
        remoteViews.setOnClickPendingIntent(R.id.notice_view, pendingIntent);
        // One RemoteViews serves as the collapsed, expanded and heads-up content, so all three
        // look the same.
        builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                .setContent(remoteViews)
                .setCustomBigContentView(remoteViews)
                .setCustomHeadsUpContentView(remoteViews);
        notify(context, requestCode, builder.build());
    }

    /**
     * Renders a task-list card into one bitmap 500 dp wide: the optional banner as background,
     * then the inflated layout with title, content and a preview with rounded corners on top.
     * preview must be non-null; banner may be null.
     */
    public static void showTaskList(Context context, int requestCode, String contentType,
            PendingIntent pendingIntent,
            String title, String content,
            @DrawableRes int appIcon, Bitmap preview, @Nullable Bitmap banner) {
        int viewWidth = dpToPx(500, context);
        int viewHeight;
        if (banner != null) {
            // Height keeps the banner's aspect ratio: at density 3 the width is 1500, and a
            // 1080×360 banner gives 1500 × 360 / 1080 = 500.
            viewHeight = (viewWidth * banner.getHeight()) / banner.getWidth();
        } else {
            // Without a banner a 720:176 ratio is used, so 1500 × 176 / 720 gives 366 after
            // integer division.
            viewHeight = (viewWidth * 176) / 720;
        }

        Bitmap viewForRemote = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(viewForRemote);

        if (banner != null) {
            Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
            Rect backgroundSrcRect = new Rect(0, 0, banner.getWidth(), banner.getHeight());
            Rect backgroundDestRect = new Rect(0, 0, viewWidth, viewHeight);
            // The banner is stretched to fill the whole bitmap; with no banner the bitmap stays
            // transparent under the foreground.
            canvas.drawBitmap(banner, backgroundSrcRect, backgroundDestRect, p);
        }

        NotificationCompat.Builder builder = createBuilder(context, pendingIntent, contentType);
        builder.setSmallIcon(appIcon);
        if (NotificationConfig.instance.accentColor != null) {
            builder.setColor(NotificationConfig.instance.accentColor);
        }

        @LayoutRes int layoutID = R.layout.view_notification_type_task_list;
        int drawIconForPreviewWidth;
        int drawIconForPreviewHeight;
        // A preview more than 1.5 times taller than wide selects the wallpaper layout and a 30×53
        // dp display size, e.g. 400×700, since 700 > 600; any other preview gets 53×53 dp.
        if (preview.getHeight() > preview.getWidth() * 1.5) {
            layoutID = R.layout.view_notification_type_task_list_wallpaper;
            drawIconForPreviewWidth = dpToPx(30, context);
            drawIconForPreviewHeight = dpToPx(53, context);
        } else {
            drawIconForPreviewWidth = dpToPx(53, context);
            drawIconForPreviewHeight = dpToPx(53, context);
        }

        // Only this RemoteViews' banner image and click target are set, so the title, content and
        // preview reach the notification only through the rendered bitmap.
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), layoutID);

        View foregroundView = LayoutInflater.from(context).inflate(layoutID, null, false);
        TextView titleTextView = foregroundView.findViewById(R.id.title_tv);
        TextView contentTextView = foregroundView.findViewById(R.id.subtitle_tv);
        ImageView iconImageView = foregroundView.findViewById(R.id.iv_preview);
        titleTextView.setText(title);
        contentTextView.setText(content);

        // Round the preview's corners, scaled from the displayed icon size to the bitmap size
        if(drawIconForPreviewWidth != 0 && drawIconForPreviewHeight != 0) {
            Bitmap output = Bitmap.createBitmap(preview.getWidth(),
                    preview.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas2 = new Canvas(output);

            final int color = 0xff000000;
            final Paint paint = new Paint();
            final Rect rect = new Rect(0, 0, preview.getWidth(), preview.getHeight());
            final RectF rectF = new RectF(rect);

            paint.setAntiAlias(true);
            canvas2.drawARGB(0, 0, 0, 0);
            paint.setColor(color);

            int cornerRadiusForPreview = dpToPx(7, context);
            canvas2.drawRoundRect(rectF, (preview.getWidth() * cornerRadiusForPreview) / drawIconForPreviewWidth, (preview.getWidth() * cornerRadiusForPreview) / drawIconForPreviewWidth, paint);
            // Order matters: the opaque rounded rect is drawn first, then SRC_IN keeps preview
            // pixels only where that rect is opaque, which leaves the corners transparent.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

            canvas2.drawBitmap(preview, null, rect, paint);
            // From here on the rounded copy stands in for the preview; the caller's bitmap is not
            // changed.
            preview = output;
        }

        iconImageView.setImageBitmap(preview);

        // The inflated view has no parent, so it must be measured and laid out at exactly the
        // bitmap size before draw, or it would have no size and draw nothing.
        foregroundView.measure(View.MeasureSpec.makeMeasureSpec(viewWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(viewHeight, View.MeasureSpec.EXACTLY));
        foregroundView.layout(0, 0, foregroundView.getMeasuredWidth(), foregroundView.getMeasuredHeight());
        // Draws onto the bitmap that already holds the banner, so the layout is laid over it.
        foregroundView.draw(new Canvas(viewForRemote));

        remoteViews.setImageViewBitmap(R.id.banner, viewForRemote);
        remoteViews.setOnClickPendingIntent(R.id.notice_view, pendingIntent);
        builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                .setContent(remoteViews)
                .setCustomBigContentView(remoteViews)
                .setCustomHeadsUpContentView(remoteViews);
        notify(context, requestCode, builder.build());
    }

    /**
     * Fills the go-button layout directly through RemoteViews with icon, title and content. It
     * tints the go button when an accent color is set and, when a banner is given, adds a larger
     * expanded layout that also shows the banner.
     */
    public static void showGoButton(Context context, int requestCode, String contentType,
            PendingIntent pendingIntent,
            String title, String content,
            @DrawableRes int appIcon, Bitmap icon, @Nullable Bitmap banner) {
        NotificationCompat.Builder builder = createBuilder(context, pendingIntent,
                contentType);
        builder.setSmallIcon(appIcon);

        if (NotificationConfig.instance.accentColor != null) {
            builder.setColor(NotificationConfig.instance.accentColor);
        }

        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.view_notification_type_go_button_style);
        remoteViews.setImageViewBitmap(R.id.icon_iv, icon);
        remoteViews.setTextViewText(R.id.title_tv, title);
        remoteViews.setTextViewText(R.id.subtitle_tv, content);
        Bitmap goButtonIcon = null;
        if (NotificationConfig.instance.accentColor != null) {
            try {
                Paint paint = new Paint();
                // With SRC_IN the color filter gives every pixel the accent color but keeps its
                // alpha, so the drawable's shape survives in the new color.
                paint.setColorFilter(new PorterDuffColorFilter(NotificationConfig.instance.accentColor, PorterDuff.Mode.SRC_IN));
                Drawable drawable = ResourcesCompat.getDrawable(context.getResources(),
                        R.drawable.bg_go_button, context.getTheme());
                // Draws the drawable at its intrinsic size. A drawable without one reports -1,
                // bitmap creation then throws, and the catch leaves go_button as the layout
                // defines it.
                Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
                Bitmap alteredBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
                canvas = new Canvas(alteredBitmap);
                canvas.drawBitmap(bitmap, 0, 0, paint);
                goButtonIcon = alteredBitmap;
                remoteViews.setImageViewBitmap(R.id.go_button, goButtonIcon);
            } catch (Exception e) {
            }
        }

        remoteViews.setOnClickPendingIntent(R.id.notice_view, pendingIntent);
        builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                .setContent(remoteViews)
                .setCustomBigContentView(remoteViews)
                .setCustomHeadsUpContentView(remoteViews);

        // With a banner, only the expanded view is replaced; the collapsed and heads-up views keep
        // the smaller layout set above. The big layout sets every field again because it is a
        // separate view tree.
        if (banner != null) {
            RemoteViews remoteViewsBig = new RemoteViews(context.getPackageName(), R.layout.view_notification_type_go_button_style_big);
            remoteViewsBig.setImageViewBitmap(R.id.icon_iv, icon);
            remoteViewsBig.setTextViewText(R.id.title_tv, title);
            remoteViewsBig.setTextViewText(R.id.subtitle_tv, content);
            // The tinted button is reused only if it was built; otherwise the big layout keeps its
            // own go_button image.
            if (goButtonIcon != null) {
                remoteViewsBig.setImageViewBitmap(R.id.go_button, goButtonIcon);
            }
            remoteViewsBig.setOnClickPendingIntent(R.id.notice_view, pendingIntent);
            remoteViewsBig.setImageViewBitmap(R.id.banner, banner);

            builder.setCustomBigContentView(remoteViewsBig);
        }

        if (NotificationConfig.instance.soundUri != null) {
            builder.setSound(NotificationConfig.instance.soundUri);
        }

        notify(context, requestCode, builder.build());
    }

    /**
     * Scales the banner to 500 dp wide, keeping its aspect ratio, then draws the centered text
     * layout over it and shows the result as a single image. The argument order differs from the
     * earlier show methods: id and icon come first and context is fourth.
     */
    public static void showBannerCenter(int notificationId, @DrawableRes int smallIcon,
            PendingIntent pendingIntent, Context context, Bitmap bannerBitmap, String type, String title, String mainContent) {

        int targetWidth = dpToPx(500, context);
        int bannerTargetWidth = bannerBitmap.getWidth();
        int bannerTargetHeight = bannerBitmap.getHeight();
        int baseWidth = targetWidth;
        // At density 2 the width is 1000 px, and a 720×176 banner gives 1000 × 176 / 720 = 244 px
        // high.
        int baseHeight = (targetWidth * bannerTargetHeight) / bannerTargetWidth;
        final Bitmap bestbannerBitmap = Bitmap.createBitmap(baseWidth, baseHeight,
                Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bestbannerBitmap);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);

        Rect backgroundSrcRect = new Rect(0, 0, bannerBitmap.getWidth(), bannerBitmap.getHeight());
        Rect backgroundDestRect = new Rect(0, 0, baseWidth, baseHeight);
        canvas.drawBitmap(bannerBitmap, backgroundSrcRect, backgroundDestRect, p);


        NotificationCompat.Builder builder = createBuilder(context, pendingIntent, type);
        builder.setSmallIcon(smallIcon);
        if (NotificationConfig.instance.accentColor != null) {
            builder.setColor(NotificationConfig.instance.accentColor);
        }

        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.view_notification_type_banner_bg_center);

        // A real view is inflated only to draw title and content into the bitmap; the RemoteViews
        // gets just that bitmap and the click intent.
        View view1 = LayoutInflater.from(context).inflate(R.layout.view_notification_type_banner_bg_center, null, false);
        TextView title_tv = view1.findViewById(R.id.title_tv);
        TextView content_tv = view1.findViewById(R.id.subtitle_tv);
        title_tv.setText(title);
        content_tv.setText(mainContent);
        view1.measure(View.MeasureSpec.makeMeasureSpec(baseWidth,
                View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(baseHeight, View.MeasureSpec.EXACTLY));
        view1.layout(0, 0, view1.getMeasuredWidth(), view1.getMeasuredHeight());
        view1.draw(new Canvas(bestbannerBitmap));

        remoteViews.setImageViewBitmap(R.id.banner, bestbannerBitmap);
        remoteViews.setOnClickPendingIntent(R.id.notice_view, pendingIntent);

        builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                .setContent(remoteViews)
                .setCustomBigContentView(remoteViews)
                .setCustomHeadsUpContentView(remoteViews);

        notify(context, notificationId, builder.build());
    }

    /**
     * Runs the same steps as showBannerCenter; the two differ only in the layout resource they
     * use.
     */
    public static void showBannerLeft(int notificationId, @DrawableRes int smallIcon,
            PendingIntent pendingIntent, Context context, Bitmap bannerBitmap, String type, String title, String mainContent) {

        int targetWidth = dpToPx(500, context);
        int bannerTargetWidth = bannerBitmap.getWidth();
        int bannerTargetHeight = bannerBitmap.getHeight();
        int baseWidth = targetWidth;
        int baseHeight = (targetWidth * bannerTargetHeight) / bannerTargetWidth;
        final Bitmap bestbannerBitmap = Bitmap.createBitmap(baseWidth, baseHeight,
                Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bestbannerBitmap);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);

        Rect backgroundSrcRect = new Rect(0, 0, bannerBitmap.getWidth(), bannerBitmap.getHeight());
        Rect backgroundDestRect = new Rect(0, 0, baseWidth, baseHeight);
        canvas.drawBitmap(bannerBitmap, backgroundSrcRect, backgroundDestRect, p);


        NotificationCompat.Builder builder = createBuilder(context, pendingIntent, type);
        builder.setSmallIcon(smallIcon);
        if (NotificationConfig.instance.accentColor != null) {
            builder.setColor(NotificationConfig.instance.accentColor);
        }

        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.view_notification_type_banner_bg_left);

        View view1 = LayoutInflater.from(context).inflate(R.layout.view_notification_type_banner_bg_left, null, false);
        TextView title_tv = view1.findViewById(R.id.title_tv);
        TextView content_tv = view1.findViewById(R.id.subtitle_tv);
        title_tv.setText(title);
        content_tv.setText(mainContent);
        view1.measure(View.MeasureSpec.makeMeasureSpec(baseWidth,
                View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(baseHeight, View.MeasureSpec.EXACTLY));
        view1.layout(0, 0, view1.getMeasuredWidth(), view1.getMeasuredHeight());
        view1.draw(new Canvas(bestbannerBitmap));

        remoteViews.setImageViewBitmap(R.id.banner, bestbannerBitmap);
        remoteViews.setOnClickPendingIntent(R.id.notice_view, pendingIntent);

        builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                .setContent(remoteViews)
                .setCustomBigContentView(remoteViews)
                .setCustomHeadsUpContentView(remoteViews);

        notify(context, notificationId, builder.build());
    }
}
