/*
 * Read-only list view over a delegate list: get passes each index through a50.M0 together with
 * this wrapper before reading the delegate, and the size comes straight from the delegate.
 */
package com.ixvonix.lib;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ListWrapper<T> extends r0<T> {
	public final List<T> delegate;

	public ListWrapper(List<? extends T> delegate) {
		Intrinsics.checkNotNullParameter(delegate, "delegate");
		this.delegate = (List<T>) delegate;
	}

	@Override
	public final T get(int index) {
		return delegate.get(a50.M0(index, this));
	}

	@Override
	public final int getSize() {
		return delegate.size();
	}
}
