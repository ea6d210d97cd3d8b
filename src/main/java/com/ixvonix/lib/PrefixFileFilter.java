/*
 * Filename filter whose kind picks a prefix: kind 0 accepts names starting with ".ae", any other
 * kind accepts names starting with "event", and the directory argument is ignored.
 */
package com.ixvonix.lib;

import java.io.File;
import java.io.FilenameFilter;

public final class PrefixFileFilter implements FilenameFilter {
    public final int kind;

    public PrefixFileFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean accept(File file, String name) {
        boolean flag;
        switch (this.kind) {
            case 0:
                flag = name.startsWith(".ae");
                break;
            default:
                flag = name.startsWith("event");
        }
        return flag;
    }
}
