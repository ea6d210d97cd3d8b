/*
 * Each call to invoke creates a new DataSource inner object bound to outer, the owner given at
 * construction.
 */
package com.ixvonix.lib;

public final class CheckInDataSourceFactory extends v72 implements ad1 {
    public final CheckInFactoryOwner outer;

    @Override
    public final Object invoke() {
        return outer.new DataSource();
    }

    public CheckInDataSourceFactory(CheckInFactoryOwner outer) {
        super(0);
        this.outer = outer;
    }
}
