/*
 * Supplies a module node each time get is called.
 */
package com.ixvonix.lib;

public interface ValueProvider2 {

    ModuleNode get();
}
