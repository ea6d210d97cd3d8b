/*
 * An annotation that declares no elements. It only carries a nested enum of three modes.
 */
package com.ixvonix.lib;

public @interface ModeHolder {

    public enum Mode {
        DEFAULT, SIGNED, FIXED
    }
}
