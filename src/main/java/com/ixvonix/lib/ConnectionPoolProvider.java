/*
 * Each get call supplies a new ConnectionPool, built with a fresh delegate and fixed numeric
 * settings.
 */
package com.ixvonix.lib;

public final class ConnectionPoolProvider implements ObjectSupplier {
    @Override
    public final Object get() {
        return new ConnectionPool(new ConnectionPoolDelegate(), 50000, 50000, 2500, 5000);
    }
}
