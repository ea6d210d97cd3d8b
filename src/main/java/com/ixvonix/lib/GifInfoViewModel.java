package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class GifInfoViewModel extends AndroidViewModel {
    /**
     * Built lazily by the factory, which reuses or creates the shared repository.
     */
    public final Lazy gifInfoLiveData = LazyKt.lazy(GifInfoLiveDataFactory.INSTANCE);

    public GifInfoViewModel(Application appContext) {
        super(appContext);
        Intrinsics.f(appContext, "appContext");
    }
}
