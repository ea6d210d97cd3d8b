/*
 * Adapts an Android Handler to the MessageQueueHandler interface, mostly by direct delegation.
 * Messages obtained through it are wrapped in PooledMessage objects taken from a shared static
 * pool of at most 50, always accessed under a lock on the pool list. A wrapper returns to the pool
 * once its message is sent, either by sendMessageAtFrontOfQueue or by PooledMessage.recycle, and
 * its Message reference is cleared first. A wrapper therefore must not be used again after
 * sending.
 */
package com.ixvonix.lib;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.GuardedBy;
import androidx.annotation.Nullable;

import java.util.ArrayList;

public final class HandlerWrapper implements MessageQueueHandler {
    public final Handler handler;
    /**
     * Shared by all instances; every read and write of the list happens inside
     * synchronized(messagePool).
     */
    @GuardedBy("messagePool")
    public static final ArrayList<com.ixvonix.lib.HandlerWrapper.PooledMessage> messagePool = new ArrayList<>(50);

    public HandlerWrapper(Handler handler) {
        this.handler = handler;
    }

    /**
     * Takes from the end of the list so removal needs no shifting, and allocates a new wrapper
     * only when the pool is empty.
     */
    public static com.ixvonix.lib.HandlerWrapper.PooledMessage obtainWrapper() {
        com.ixvonix.lib.HandlerWrapper.PooledMessage message;
        synchronized (messagePool) {
            if (messagePool.isEmpty()) {
                message = new com.ixvonix.lib.HandlerWrapper.PooledMessage();
            } else {
                message = (com.ixvonix.lib.HandlerWrapper.PooledMessage) messagePool.remove(messagePool.size() - 1);
            }
        }
        return message;
    }

    @Override
    public final boolean hasMessages() {
        // Only messages with what equal to 0 are checked.
        return this.handler.hasMessages(0);
    }

    @Override
    public final void removeCallbacksAndMessages() {
        this.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final boolean sendMessageAtFrontOfQueue(MessageQueueHandler.PendingMessage message) {
        // The cast assumes the message came from one of this class's obtain methods.
        com.ixvonix.lib.HandlerWrapper.PooledMessage pooledMessage = (com.ixvonix.lib.HandlerWrapper.PooledMessage) message;
        boolean result = this.handler.sendMessageAtFrontOfQueue(pooledMessage.message);
        // Dropping the Message reference keeps a pooled wrapper from holding a sent message. When
        // the pool already has 50 entries the wrapper is simply not kept.
        pooledMessage.message = null;
        synchronized (messagePool) {
            if (messagePool.size() < 50) {
                messagePool.add(pooledMessage);
            }
        }
        return result;
    }

    @Override
    public final boolean sendEmptyMessageAtTime(long uptimeMs) {
        // The what value is fixed at 2; only the time varies.
        return this.handler.sendEmptyMessageAtTime(2, uptimeMs);
    }

    @Override
    public final com.ixvonix.lib.HandlerWrapper.PooledMessage obtainMessageWithArgs(int arg1, int arg2) {
        com.ixvonix.lib.HandlerWrapper.PooledMessage message = obtainWrapper();
        // The what value is fixed at 1 here; only arg1 and arg2 come from the caller.
        message.message = this.handler.obtainMessage(1, arg1, arg2);
        return message;
    }

    @Override
    public final Looper getLooper() {
        return this.handler.getLooper();
    }

    @Override
    public final com.ixvonix.lib.HandlerWrapper.PooledMessage obtainMessage(int what) {
        com.ixvonix.lib.HandlerWrapper.PooledMessage message = obtainWrapper();
        message.message = this.handler.obtainMessage(what);
        return message;
    }

    @Override
    public final boolean post(Runnable runnable) {
        return this.handler.post(runnable);
    }

    @Override
    public final void removeMessages(int what) {
        this.handler.removeMessages(what);
    }

    @Override
    public final boolean sendEmptyMessage(int what) {
        return this.handler.sendEmptyMessage(what);
    }

    @Override
    public final com.ixvonix.lib.HandlerWrapper.PooledMessage obtainMessage(int what, @Nullable Object obj) {
        com.ixvonix.lib.HandlerWrapper.PooledMessage message = obtainWrapper();
        message.message = this.handler.obtainMessage(what, obj);
        return message;
    }

    @Override
    public final com.ixvonix.lib.HandlerWrapper.PooledMessage obtainMessage(int what, int arg1, int arg2, @Nullable Object obj) {
        com.ixvonix.lib.HandlerWrapper.PooledMessage message = obtainWrapper();
        message.message = this.handler.obtainMessage(what, arg1, arg2, obj);
        return message;
    }

    public static final class PooledMessage implements MessageQueueHandler.PendingMessage {
        @Nullable
        public Message message;

        /**
         * Sends the wrapped message to its handler, then pools this wrapper. A second call finds
         * message null and throws NullPointerException.
         */
        public final void recycle() {
            this.message.sendToTarget();
            this.message = null;
            synchronized (messagePool) {
                if (messagePool.size() < 50) {
                    messagePool.add(this);
                }
            }
        }
    }
}
