/*
 * Runs as a coroutine body that hides a FestivalEntranceView: it clears the showing state, removes
 * the view from layout, then calls its onHidden hook.
 */
package com.ixvonix.lib;

import com.norsalix.art.view.FestivalEntranceView;

@ci0(c = "com.norsalix.art.view.FestivalEntranceView$hide$1", f = "FestivalEntranceView.kt", l = {}, m = "invokeSuspend")
public final class FestivalEntranceHideCoroutine extends fi4 implements qd1 {
    public final FestivalEntranceView view;

    public FestivalEntranceHideCoroutine(FestivalEntranceView festivalEntranceView, ib0<? super FestivalEntranceHideCoroutine> continuation) {
        super(2, (ib0) continuation);
        this.view = festivalEntranceView;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        xb0.p0(obj);
        FestivalEntranceView view = this.view;
        // A view already hidden is left alone, so onHidden is not called twice.
        if (!view.entranceShown) {
            return r05.a;
        }
        view.setShowing(false);
        // 8 is View.GONE; it is set before onHidden so that hook sees the view out of layout.
        this.view.setVisibility(8);
        this.view.onHidden();
        return r05.a;
    }

    @Override
    public final ib0<r05> create(Object obj, ib0<?> continuation) {
        // Each run gets a fresh instance bound to the same view.
        return (ib0<r05>) (ib0) new FestivalEntranceHideCoroutine(this.view, (ib0) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Creates a new instance for the given scope and runs its body at once.
        return ((FestivalEntranceHideCoroutine) (Object) create((ic0) scope, (ib0) continuation)).invokeSuspend(r05.a);
    }
}
