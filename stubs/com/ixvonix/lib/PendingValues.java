// Stand-in for a library's lazily filled value set (renamed into this package by the app's build):
// suppliers wait in queued until values exists; the merged dispatcher then applies them.
package com.ixvonix.lib;

import java.util.ArrayList;
import java.util.List;

public final class PendingValues {
    public List<Object> values;
    public final List<ValueSupplier> queued = new ArrayList<>();
}
