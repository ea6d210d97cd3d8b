/*
 * Callback interface whose single method onResult receives a y10 value named cache.
 */
package com.ixvonix.lib;

public interface Callback3 {
	void onResult(y10 cache);
}
