/*
 * Exposes one shared DefaultsImpl instance as the interface constant DEFAULT.
 */
package com.ixvonix.lib;

public interface Defaults {
    DefaultsImpl DEFAULT = new DefaultsImpl();
}
