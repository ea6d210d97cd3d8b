/*
 * Exposes a shared LiveData as its current state. The LiveData is fetched through a synchronized
 * lazy over StoreFactory, which runs on the first getCurrentState call.
 */
package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

public final class PreviewViewModel extends AndroidViewModel {
    public final SynchronizedLazy lazyStore;

    public PreviewViewModel(Application application) {
        super(application);
        this.lazyStore = SharedUtils.synchronizedLazy(StoreFactory.INSTANCE);
        SharedUtils.synchronizedLazy(SettingsFactory.INSTANCE);
    }

    public final MutableLiveData getCurrentState() {
        return (MutableLiveData) this.lazyStore.getValue();
    }
}
