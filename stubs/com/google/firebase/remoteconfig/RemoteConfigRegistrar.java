// Stand-in for Firebase Remote Config's component registrar (not served): the merged helper class
// AdUtils names its factory (a Firebase ComponentFactory); with no remote config component here, it makes none.
package com.google.firebase.remoteconfig;

import com.google.firebase.components.ComponentContainer;

public class RemoteConfigRegistrar {
    public static Object a(ComponentContainer container) {
        return null;
    }
}
