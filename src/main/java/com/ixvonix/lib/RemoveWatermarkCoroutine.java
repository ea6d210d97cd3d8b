package com.ixvonix.lib;

/**
 * Coroutine body that passes the stored task id to PaintingTaskHelper.setResourceBlocked.
 */
@ci0(c = "com.norsalix.art.activity.fragment.TaskDetailDialogFragment$showRemoveWatermarkAd$1$AdReward$1$1", f = "TaskDetailDialogFragment.kt", l = {}, m = "invokeSuspend")
public final class RemoveWatermarkCoroutine extends fi4 implements qd1 {

    public final String id;

    @Override
    public final Object invoke(Object coroutineScope,
                         Object continuation2) {
        return ((RemoveWatermarkCoroutine) (Object) create(coroutineScope, (ib0) continuation2)).invokeSuspend(r05.a);
    }

    @Override
    public final Object invokeSuspend(Object requestResult) {
        xb0.p0(requestResult);
        PaintingTaskHelper.setResourceBlocked(this.id);
        return r05.a;
    }

    public RemoveWatermarkCoroutine(String str, ib0<? super RemoveWatermarkCoroutine> continuation2) {
        super(2, (ib0) continuation2);
        this.id = str;
    }

    // Each create() returns a fresh instance carrying the same id, so separate runs share no
    // state.
    @Override
    public final ib0<r05> create(Object obj, ib0<?> continuation2) {
        return (ib0<r05>) (ib0) new RemoveWatermarkCoroutine(this.id, (ib0) continuation2);
    }
}
