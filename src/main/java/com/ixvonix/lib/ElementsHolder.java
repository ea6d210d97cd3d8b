/*
 * Lets a classifier expose its elements as a raw ArrayList.
 */
package com.ixvonix.lib;

import java.util.ArrayList;

public interface ElementsHolder extends ClassifierBase {
    ArrayList getElements();
}
