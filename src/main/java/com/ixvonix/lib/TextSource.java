/*
 * A Source that can also give a text description of itself.
 */
package com.ixvonix.lib;

public interface TextSource extends Source {

    String describe();

}
