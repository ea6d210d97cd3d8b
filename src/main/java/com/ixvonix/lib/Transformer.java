/*
 * Base for object transformations. Its toString gives the simple class name, '@', and the identity
 * hex that SharedUtils produces.
 */
package com.ixvonix.lib;

public abstract class Transformer {
    public abstract Object apply(Object object);

    @Override
    public final String toString() {
        String className = this.getClass().getSimpleName();
        return className + '@' + SharedUtils.identityHex(this);
    }
}
