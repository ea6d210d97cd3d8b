/*
 * Single observer that stores its subscription and, on success, replaces the contents of a
 * PaintingRenderer's section cache with the emitted map.
 */
package com.ixvonix.lib;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class MapSingleObserver implements SingleObserver {
    public final PaintingRenderer owner;

    public MapSingleObserver(PaintingRenderer owner) {
        this.owner = owner;
    }

    @Override
    public final void onSubscribe(Disposable d) {
        Intrinsics.checkNotNullParameter(d, "d");
        // Stored on the owner, where the pending work can be disposed.
        owner.sectionDisposable = d;
    }

    @Override
    public final void onSuccess(Object result) {
        Map map = (Map) result;
        Intrinsics.checkNotNullParameter(map, "map");
        // Clearing first drops keys missing from the new map, so the cache mirrors the latest
        // result instead of merging with it.
        owner.sectionCache.clear();
        owner.sectionCache.putAll(map);
    }

    /**
     * Errors are ignored, and the previous cache contents stay in place.
     */
    @Override
    public final void onError(Throwable e) {
    }
}
