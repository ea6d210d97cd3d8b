/*
 * Exposes a descriptor's visibility and its abstract, final and static flags.
 */
package com.ixvonix.lib;

public interface DescriptorFlags extends DescriptorBase {
    Visibility getVisibility();

    boolean isAbstract();

    boolean isFinal();

    boolean isStatic();
}
