/*
 * An interface without methods, plus a NoOpImpl shared through one static INSTANCE.
 */
package com.ixvonix.lib;

public interface Holder {

	final class NoOpImpl implements Holder {
		public static final Holder.NoOpImpl INSTANCE = new Holder.NoOpImpl();
	}
}
