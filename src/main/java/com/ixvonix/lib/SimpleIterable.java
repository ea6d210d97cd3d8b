/*
 * Minimal contract for anything that can supply an Iterator over T elements.
 */
package com.ixvonix.lib;

import java.util.Iterator;

public interface SimpleIterable<T> {
    Iterator<T> iterator();
}
