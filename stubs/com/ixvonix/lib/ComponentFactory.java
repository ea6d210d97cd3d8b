// Stand-in for Firebase components (not served; renamed into the app's merged helper class AdUtils): a factory of one component.
package com.ixvonix.lib;

public interface ComponentFactory {
    Object create(ComponentContainer container);
}
