// Stand-in for an SDK's flag store (not served; renamed into the app's merged helper class AdUtils): reads a flag by key.
package com.ixvonix.lib;

public final class FlagStore {
    public interface Accessor {
        Boolean getFlag(int key);
    }
}
