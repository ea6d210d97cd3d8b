package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class GifInfoViewModel extends AndroidViewModel {
    /**
     * Built lazily from the factory, which reuses or creates the shared repository.
     */
    public final kotlin.Lazy gifInfoLiveData = new SynchronizedLazy(GifInfoLiveDataFactory.INSTANCE);

    public GifInfoViewModel(Application appContext) {
        super(appContext);
        Intrinsics.checkNotNullParameter(appContext, "appContext");
    }
}
