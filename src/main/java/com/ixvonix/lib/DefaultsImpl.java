/*
 * Empty implementation of Defaults; its instance backs the DEFAULT constant.
 */
package com.ixvonix.lib;

public final class DefaultsImpl implements Defaults {
}
