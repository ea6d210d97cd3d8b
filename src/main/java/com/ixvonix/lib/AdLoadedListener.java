/*
 * Single no-argument callback interface; implementers react in onAdLoaded.
 */
package com.ixvonix.lib;

public interface AdLoadedListener {
    void onAdLoaded();
}
