/*
 * Zero-argument function that finds an app context and returns DeviceUtils.getUid for it.
 * Analytics uses INSTANCE to supply the uid sent with uploaded events.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import android.content.Context;

import com.norsalix.art.PaintingApplication;

import java.lang.ref.Reference;

public final class ContextProvider extends Lambda implements NoArgFunction {
    public static final ContextProvider INSTANCE = new ContextProvider();

    public ContextProvider() {
        // Arity 0, matching invoke, which takes no arguments.
        super(0);
    }

    @Override // com.ixvonix.lib.NoArgFunction
    public final Object invoke() {
        Reference contextRef = AppContextHolder.contextRef;
        Context appContext;
        // Tries the AppContextHolder reference first, then AppContextProvider, then
        // PaintingApplication's instance. The last source must be non-null, or checkNotNull
        // throws.
        if (contextRef == null || (appContext = (Context) contextRef.get()) == null) {
            appContext = AppContextProvider.getContext();
        }
        if (appContext == null) {
            appContext = PaintingApplication.Companion.getInstance();
            Intrinsics.checkNotNull(appContext);
        }
        return DeviceUtils.getUid(appContext);
    }
}
