/*
 * Kotlin one-argument lambda that styles a NotificationHeader with the app's notification colour
 * and icon. The context wrapper is captured at construction and used to resolve the colour.
 */
package com.ixvonix.lib;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.core.content.ContextCompat;

import com.coloring.book.paint.by.number.sing2.R;

public final class NotificationStyleInitializer extends Lambda implements Function1 {
    public final Context context;

    public NotificationStyleInitializer(ContextWrapper wrapper) {
        super(1);
        this.context = wrapper;
    }

    @Override
    public final Object invoke(Object value) {
        // Any argument that is not a NotificationHeader causes a ClassCastException.
        NotificationHeader header = (NotificationHeader) value;
        header.color = ContextCompat.getColor(context, R.color.notification_icon_color);
        header.icon = R.drawable.ic_notification;
        return Unit.INSTANCE;
    }
}
