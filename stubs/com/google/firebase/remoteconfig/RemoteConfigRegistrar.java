// Stand-in for Firebase Remote Config's component registrar (not served): the merged helper class
// AdUtils names its factory; no component container exists here, so it makes none.
package com.google.firebase.remoteconfig;

import com.ixvonix.lib.ComponentContainer;

public class RemoteConfigRegistrar {
    public static Object a(ComponentContainer container) {
        return null;
    }
}
