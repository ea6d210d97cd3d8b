/*
 * Raw List extended with accessors for underlying elements, indexed lu values and an n15 view.
 */
package com.ixvonix.lib;

import java.util.List;

public interface o92 extends List {
    List<?> getUnderlyingElements();

    lu getByteString(int i);

    n15 getUnmodifiableView();

    void c(uc2 element);
}
