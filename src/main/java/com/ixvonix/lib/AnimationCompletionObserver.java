/*
 * Empty marker interface with no methods, so implementing it adds no behavior.
 */
package com.ixvonix.lib;

public interface AnimationCompletionObserver {
}
