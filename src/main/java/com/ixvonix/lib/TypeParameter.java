/*
 * Contract for an element that exposes its name and its list of upper bounds.
 */
package com.ixvonix.lib;

import java.util.List;

public interface TypeParameter extends o42 {
    String getName();

    List<z52> getUpperBounds();
}
