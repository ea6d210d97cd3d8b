/*
 * Callback that receives two Visitable values, to then from. NoOpValueChangeListener.INSTANCE is
 * one shared listener that ignores every change.
 */
package com.ixvonix.lib;

public interface ValueChangeListener {

    public static final class NoOpValueChangeListener implements ValueChangeListener {
        public static final NoOpValueChangeListener INSTANCE = new NoOpValueChangeListener();

        @Override
        public void onChanged(Visitable to, Visitable from) {
            // Intentionally does nothing.
        }
    }

    void onChanged(Visitable to, Visitable from);
}
