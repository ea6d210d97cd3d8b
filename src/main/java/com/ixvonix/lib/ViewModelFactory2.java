/*
 * Creates one of four ViewModel kinds, each built with the Application, chosen by the int type
 * given at construction instead of by the requested class.
 */
package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

public final class ViewModelFactory2 extends ViewModelProvider.NewInstanceFactory {
    public final int type;
    public final Application application;

    public ViewModelFactory2(Application application, int i) {
        this.type = i;
        // Every branch stores the same application, so type only matters later in create.
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    this.application = application;
                    return;
                } else {
                    this.application = application;
                    return;
                }
            }
            this.application = application;
            return;
        }
        this.application = application;
    }

    @Override
    public final ViewModel create(Class cls) {
        // 0 builds GifInfoViewModel, 1 HintRewardViewModel, 2 ModuleListViewModel, and any other
        // value, such as 5 or -1, ShellViewModel.
        int i = this.type;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    // cls is checked only for null; the result does not depend on it, so callers
                    // must pass the type that matches it.
                    Intrinsics.checkNotNullParameter(cls, "modelClass");
                    return new ShellViewModel(this.application);
                }
                Intrinsics.checkNotNullParameter(cls, "modelClass");
                return new ModuleListViewModel(this.application);
            }
            Intrinsics.checkNotNullParameter(cls, "modelClass");
            return new HintRewardViewModel(this.application);
        }
        Intrinsics.checkNotNullParameter(cls, "modelClass");
        return new GifInfoViewModel(this.application);
    }
}
