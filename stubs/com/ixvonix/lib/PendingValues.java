// Stand-in for Firebase components' LazySet (firebase-components is served, but LazySet is package-private
// there and its fields private), renamed into this package by the app's build: DispatchRunnable3 case 18 is
// ComponentRuntime's add-to-set lambda; suppliers wait in queued until values exists.
package com.ixvonix.lib;

import java.util.ArrayList;
import java.util.List;

public final class PendingValues {
    public List<Object> values;
    public final List<ValueSupplier> queued = new ArrayList<>();
}
