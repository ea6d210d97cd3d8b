/*
 * Turns the result of a single badge-list load into a Resource on the view model's badgeList.
 * Success gives SUCCESS with the list, and failure gives ERROR with the throwable's message. The
 * subscription handle is only null-checked and not kept.
 */
package com.ixvonix.lib;

import io.reactivex.disposables.Disposable;
import com.norsalix.art.model.BadgeList;
import kotlin.jvm.internal.Intrinsics;

public final class BadgeListObserver implements SingleObserver2 {
    public final BadgeViewModel viewModel;

    public BadgeListObserver(BadgeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onSubscribe(Disposable d) {
        Intrinsics.checkNotNullParameter(d, "d");
    }

    @Override
    public final void onSuccess(Object o) {
        // The cast throws ClassCastException if the source emits anything other than a BadgeList.
        BadgeList list = (BadgeList) o;
        Intrinsics.checkNotNullParameter(list, "list");
        viewModel.badgeList.setValue(new Resource(LoadStatus.SUCCESS, list, null));
    }

    @Override
    public final void onError(Throwable e) {
        AppLogger.logError("hi", "refreshBadgeList onError", e);
        viewModel.badgeList.setValue(new Resource(LoadStatus.ERROR, null, e.getMessage()));
    }
}
