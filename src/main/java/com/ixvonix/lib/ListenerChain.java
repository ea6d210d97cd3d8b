/*
 * Declares operations for building interceptors and for collecting or dispatching listeners by
 * class descriptor and name, each taking an output list. A nested holder exposes a shared instance
 * and a default provider.
 */
package com.ixvonix.lib;

import java.util.ArrayList;

public interface ListenerChain {

    Defaults Companion = Defaults.instance;

    ArrayList createInterceptors(InterceptorHost host);

    void applyInterceptors(InterceptorHost host, Name name, ArrayList result);

    void addListeners(ClassDescriptor descriptor, ArrayList result);

    void dispatch(ClassDescriptor descriptor, Name name, ArrayList result);

    ArrayList getListeners(ClassDescriptor descriptor);

    public static final class Defaults {

        public static final Defaults instance = new Defaults();
        public static final DefaultListenerProvider provider = new DefaultListenerProvider();
    }
}
