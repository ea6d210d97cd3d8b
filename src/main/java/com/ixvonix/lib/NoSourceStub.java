/*
 * Placeholder source whose mark does nothing and whose string form is NO_SOURCE.
 */
package com.ixvonix.lib;

public final class NoSourceStub implements StackSource {

    @Override
    public final void mark() {}

    @Override
    public final String toString() {
        return "NO_SOURCE";
    }
}
