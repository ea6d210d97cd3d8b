/*
 * Emits the collected painting-task ids for its type as a set, and also acts as an action that
 * only null-checks its argument.
 */
package com.ixvonix.lib;

import java.util.Set;

public final class DataSubscriber implements ConsumerHolder.ConsumerAction, ResultOnSubscribe {

    public final int type;

    @Override
    public void subscribe(ResultEmitter emitter) {
        int type = this.type;
        PaintingTaskHelper paintingTaskHelper = PaintingTaskHelper.INSTANCE;
        // The emitter must be a ResultHolder.ResultCallback, or the cast fails.
        Set set = ListUtils.toSet(PaintingTaskHelper.getCollectedIds(type));
        ((ResultHolder.ResultCallback) emitter).onSuccess(set);
    }

    public DataSubscriber(EventDispatcher.EventListener2 eventListener, String key, long first, long second, int type) {
        this.type = type;
    }

    @Override
    public void invoke(Object obj) {
        // Both branches only force a NullPointerException when obj is null.
        switch (this.type) {
            case 0:
                ((EventDispatcher) obj).getClass();
                return;
            default:
                ((EventDispatcher) obj).getClass();
                return;
        }
    }

    public DataSubscriber() {
        this.type = 1;
    }
}
