/*
 * Builds a ModuleViewModel from the stored application and moduleKey for whichever class the
 * ViewModelProvider requests.
 */
package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

public final class ModuleViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public final Application application;
    public final String moduleKey;

    public ModuleViewModelFactory(Application application, String moduleKey) {
        super();
        Intrinsics.checkNotNullParameter(moduleKey, "moduleKey");
        this.application = application;
        this.moduleKey = moduleKey;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // modelClass is only checked for null; every call returns a new ModuleViewModel cast
        // unchecked to T, so a request for another class fails where the result is used.
        return (T) new ModuleViewModel(this.application, this.moduleKey);
    }
}
