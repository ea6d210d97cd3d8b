/*
 * Interface extending mx1 that returns a bs3 from getLayout.
 */
package com.ixvonix.lib;

public interface SourceProvider extends mx1 {
	bs3 getLayout();
}
