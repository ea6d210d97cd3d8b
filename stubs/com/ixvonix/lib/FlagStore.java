// Stand-in for an unnamed SDK's flag source, which the app's build renamed into this package: AdUtils.readFlag (an
// R8-merged helper) reads a Boolean flag by key from its Accessor; the code does not tell which SDK, nothing built
// calls readFlag and nothing implements Accessor.
package com.ixvonix.lib;

public final class FlagStore {
    public interface Accessor {
        Boolean getFlag(int key);
    }
}
