/*
 * Single-method callback that takes no arguments and returns nothing.
 */
package com.ixvonix.lib;

public interface Task2 {
void run();
}
