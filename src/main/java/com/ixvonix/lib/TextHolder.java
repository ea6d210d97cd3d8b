/*
 * Mutable holder for one string; text stays null until it is assigned.
 */
package com.ixvonix.lib;

public final class TextHolder {
    public String text;

    public TextHolder() {
        super();
    }
}
