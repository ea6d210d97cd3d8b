/*
 * Crash-reporting session store that fronts a native store held in delegate and a deferred
 * provider. While delegate is empty, getSession returns a provider whose file getters all return
 * null and both boolean queries report false. Session creation is always queued on the deferred
 * provider rather than run on delegate.
 */
package com.ixvonix.lib;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.crashlytics.internal.model.StaticSessionData;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

public final class NativeSessionController implements CrashSessionStore {
    /**
     * Shared instance whose six getters all return null, meaning no session files.
     */
    public static final NullSessionFiles NO_OP_PROVIDER = new NullSessionFiles();
    /**
     * Starts empty; each method reads it once with get, so one call works against a single store
     * even if the reference changes during the call.
     */
    public final AtomicReference<CrashSessionStore> delegate = new AtomicReference<>(null);
    public final vl0<CrashSessionStore> deferredProvider;

    public static final class NullSessionFiles implements SessionFileProvider {
        @Override
        public final File getBinaryImagesFile() {
            return null;
        }

        @Override
        public final File getCrashFile() {
            return null;
        }

        @Override
        public final File getDeviceFile() {
            return null;
        }

        @Override
        public final File getMetadataFile() {
            return null;
        }

        @Override
        public final File getSdkLogFile() {
            return null;
        }

        @Override
        public final File getSessionDir() {
            return null;
        }
    }

    /**
     * Stores the provider and registers a callback with it at construction, before any session
     * method can be called on this object.
     */
    public NativeSessionController(vl0<CrashSessionStore> provider) {
        this.deferredProvider = provider;
        ((n23) provider).a(new SwipeRefreshListener(this, 7));
    }

    @Override
    @NonNull
    public final SessionFileProvider getSession(@NonNull String str) {
        CrashSessionStore crashSessionStore = this.delegate.get();
        return crashSessionStore == null ? NO_OP_PROVIDER : crashSessionStore.getSession(str);
    }

    @Override
    public final boolean isEnabled() {
        CrashSessionStore crashSessionStore = this.delegate.get();
        return crashSessionStore != null && crashSessionStore.isEnabled();
    }

    @Override
    public final boolean hasSessionFiles(@NonNull String str) {
        CrashSessionStore crashSessionStore = this.delegate.get();
        return crashSessionStore != null && crashSessionStore.hasSessionFiles(str);
    }

    @Override
    public final void createSession(@NonNull String str, @NonNull String str2, long j, @NonNull StaticSessionData staticSessionData) {
        String message = Strings.concat("Deferring native open session: ", str);
        // Level 2 is Log.VERBOSE, so the deferral is logged only when verbose logging is enabled
        // for the FirebaseCrashlytics tag.
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", message, null);
        }
        // The open is wrapped in an OpenSessionTask and handed to the provider instead of
        // delegate, so it does not depend on delegate being set.
        vl0<CrashSessionStore> provider = this.deferredProvider;
        ((n23) provider).a(new OpenSessionTask(str, str2, j, staticSessionData));
    }
}
