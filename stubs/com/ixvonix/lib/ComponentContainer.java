// Stand-in for Firebase components (not served; renamed into the app's merged helper class AdUtils): the container a component factory reads.
package com.ixvonix.lib;

public interface ComponentContainer {
}
