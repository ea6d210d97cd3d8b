/*
 * A detachable source whose detach narrows the return type to Visitable.
 */
package com.ixvonix.lib;

public interface BadgeSource extends DetachableSource {
    @Override
    Visitable detach();
}
