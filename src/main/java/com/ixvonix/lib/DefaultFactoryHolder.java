/*
 * Holds one factory, created once from FactorySource.shared when the class initializes.
 */
package com.ixvonix.lib;

public final class DefaultFactoryHolder {
    public static final FactorySource.Factory DEFAULT_FACTORY = FactorySource.shared.create();
}
