/*
 * Fixes TimedRunnable as the type argument of GenericType.
 */
package com.ixvonix.lib;

public final class TimedRunnableType extends GenericType<TimedRunnable> {
}
