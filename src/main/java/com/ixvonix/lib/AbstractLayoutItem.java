/*
 * Fixes the default margin at 9 for all subclasses; the final modifier stops overrides.
 */
package com.ixvonix.lib;

public abstract class AbstractLayoutItem extends AbstractDecoder {

    @Override
    public final int getDefaultMargin() {
        return 9;
    }
}
