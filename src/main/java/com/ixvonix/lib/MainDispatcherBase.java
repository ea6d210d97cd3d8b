package com.ixvonix.lib;

public abstract class MainDispatcherBase extends cc0 {
    public abstract MainDispatcherBase getImmediate();

    /**
     * Named only when this is exactly the main or the immediate main instance; otherwise it gives
     * the simple class name, "@" and an id from its identity hash.
     */
    @Override
    public String toString() {
        String name;
        gl0 holder = et0.a;
        MainDispatcherBase mainDispatcher = di2.a;
        if (this == mainDispatcher) {
            name = "Dispatchers.Main";
        } else {
            MainDispatcherBase main = null;
            // A main dispatcher without an immediate variant throws here; that only means this
            // cannot be it.
            try {
                main = mainDispatcher.getImmediate();
            } catch (UnsupportedOperationException e) {
                // no immediate dispatcher available
            }
            if (this == main) {
                name = "Dispatchers.Main.immediate";
            } else {
                name = null;
            }
        }
        return name == null ? getClass().getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(this)) : name;
    }

    @Override
    public cc0 limitedParallelism(int i) {
        // Any limit returns this same dispatcher, since main already runs one task at a time.
        is1.s(i);
        return this;
    }
}
