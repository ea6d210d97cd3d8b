package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

public final class GifInfoViewModel extends AndroidViewModel {
    /**
     * Built by ei0.h from the factory, which reuses or creates the shared repository.
     */
    public final bj4 gifInfoLiveData = ei0.h(GifInfoLiveDataFactory.INSTANCE);

    public GifInfoViewModel(Application appContext) {
        super(appContext);
        Intrinsics.f(appContext, "appContext");
    }
}
