/*
 * Source that can be marked, with NO_SOURCE as a shared instance whose mark does nothing.
 */
package com.ixvonix.lib;

public interface StackSource {

    NoSourceStub NO_SOURCE = new NoSourceStub();

    void mark();
}
