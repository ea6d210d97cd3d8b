package com.ixvonix.lib;

/** One row of an OptionAdapter: the key its listener hears and the text it shows. */
public final class OptionItem {
    public final String key;
    public final String title;

    public OptionItem(String key, String title) {
        this.key = key;
        this.title = title;
    }
}
