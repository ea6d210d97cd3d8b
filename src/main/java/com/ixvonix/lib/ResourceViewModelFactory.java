/*
 * ViewModel factory that ignores the requested class and chooses by FeatureFlags2 mode: in
 * low-memory mode it returns a DownloadManager for the stored application and item id. Every other
 * mode runs null checks and throws RuntimeException, so callers may ask for a model only while
 * low-memory mode is on.
 */
package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

public final class ResourceViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public final Application application;
    public final String itemId;

    public ResourceViewModelFactory(Application application, String str) {
        this.application = application;
        this.itemId = str;
    }

    @Override // androidx.lifecycle.ViewModelProvider.NewInstanceFactory, androidx.lifecycle.ViewModelProvider.Factory
    public final <T extends ViewModel> T create(Class<T> cls) {
        Intrinsics.checkNotNullParameter(cls, "modelClass");
        if (FeatureFlags2.isLowMemoryMode()) {
            // Unchecked cast: if T is not a supertype of DownloadManager, the ClassCastException
            // surfaces at the caller, not here.
            return (T) new DownloadManager(this.application, this.itemId);
        }
        if (!FeatureFlags2.isReaderMode()) {
            if (!FeatureFlags2.isHasPremiumPass()) {
                throw new RuntimeException("Should not be here");
            }
            Application application = this.application;
            String str = this.itemId;
            Intrinsics.checkNotNullParameter(application, "appContext");
            Intrinsics.checkNotNullParameter(str, "id");
            throw new RuntimeException("Should not be here");
        }
        Application application2 = this.application;
        String str2 = this.itemId;
        Intrinsics.checkNotNullParameter(application2, "appContext");
        Intrinsics.checkNotNullParameter(str2, "id");
        throw new RuntimeException("Should not be here");
    }
}
