/*
 * Declares one method that returns a list of u60 instances of any type argument.
 */
package com.ixvonix.lib;

import java.util.List;

public interface d70 {
    List<u60<?>> getComponents();
}
