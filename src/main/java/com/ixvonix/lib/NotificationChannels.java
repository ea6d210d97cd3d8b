/*
 * Registers an Android notification channel described by an AlertingChannel on API 26 and above;
 * on earlier versions the method does nothing. If a channel with the same id already exists, it is
 * left untouched and none of its settings are updated. Otherwise the importance, description,
 * lock-screen visibility, optional lights and vibration, sound and badge flag are copied onto a
 * new channel before it is created.
 */
package com.ixvonix.lib;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.media.AudioAttributes;
import android.os.Build;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationChannels {
    @SuppressLint({"WrongConstant"})
    public static void createChannel(AlertingChannel alertingChannel) {
        List list = null;
        Intrinsics.checkNotNullParameter(alertingChannel, "alerting");
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationHolder companion = NotificationHolder.INSTANCE;
            NotificationManager notificationManager = companion.manager;
            if (notificationManager != null) {
                if (notificationManager.getNotificationChannel(alertingChannel.id) != null) {
                    return;
                }
                // The stored importance is offset by 3 before use; for example, a stored 1 is
                // passed as 4.
                NotificationChannel channel = new NotificationChannel(alertingChannel.id, alertingChannel.name, alertingChannel.importance + 3);
                channel.setDescription(alertingChannel.description);
                channel.setLockscreenVisibility(alertingChannel.lockscreenVisibility);
                Number lightColor = alertingChannel.lightColor;
                // A light color of 0 leaves lights off. Any other value enables lights with that
                // color.
                if (lightColor.intValue() == 0) {
                    lightColor = null;
                }
                if (lightColor != null) {
                    lightColor.intValue();
                    channel.enableLights(true);
                    channel.setLightColor(alertingChannel.lightColor);
                }
                List<Long> vibrationPattern = alertingChannel.vibrationPattern;
                // An empty pattern leaves the channel's vibration settings untouched.
                if (!vibrationPattern.isEmpty()) {
                    list = vibrationPattern;
                }
                if (list != null) {
                    channel.enableVibration(true);
                    channel.setVibrationPattern(CollectionUtils.toLongArray(list));
                }
                // The sound is set on every new channel, with a default-built AudioAttributes.
                channel.setSound(alertingChannel.sound, new AudioAttributes.Builder().build());
                channel.setShowBadge(alertingChannel.showBadge);
                notificationManager.createNotificationChannel(channel);
            } else {
                // On API 26 and above, a missing manager throws a NullPointerException instead of
                // skipping channel creation.
                Intrinsics.throwNpe();
                throw null;
            }
        }
    }
}
