/*
 * Answers every em2 query with nothing of its own: g, b and c return the shared lx0.b collection
 * for any name or filter, and e and f return null. a and d collect the names of the c94 entries
 * that g returns for the wm0.p and wm0.q filters, so a subclass that overrides g also changes both
 * name sets.
 */
package com.ixvonix.lib;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public abstract class EmptyMemberScope implements em2 {

    @Override
    public Set<fw2> a() {
        // Entries that are not c94 are skipped; the LinkedHashSet drops duplicate names and keeps
        // first-seen order.
        Iterable iterable = g(wm0.p, ne1.a_4);
        LinkedHashSet<fw2> set = new LinkedHashSet<>();
        for (Object o : iterable) {
            if (o instanceof c94) {
                fw2 name = ((c94) o).getName();
                set.add(name);
            }
        }
        return set;
    }

    @Override
    public Set<fw2> d() {
        // Same collection step as in a, but g is asked with wm0.q instead of wm0.p.
        Iterable iterable = g(wm0.q, ne1.a_4);
        LinkedHashSet<fw2> set = new LinkedHashSet<>();
        for (Object o : iterable) {
            if (o instanceof c94) {
                fw2 name = ((c94) o).getName();
                set.add(name);
            }
        }
        return set;
    }

    @Override
    public Set<fw2> f() {
        return null;
    }

    @Override
    public p20 e(fw2 name, ny2 location) {
        Intrinsics.checkNotNullParameter(name, "name");
        return null;
    }

    @Override
    public Collection<gi0> g(wm0 kindFilter, cd1<? super fw2, Boolean> nameFilter) {
        // Both filters are only null-checked; the result does not depend on them.
        Intrinsics.checkNotNullParameter(kindFilter, "kindFilter");
        Intrinsics.checkNotNullParameter(nameFilter, "nameFilter");
        return lx0.b;
    }

    @Override
    public Collection b(fw2 name, ny2 location) {
        Intrinsics.checkNotNullParameter(name, "name");
        return lx0.b;
    }

    @Override
    public Collection c(fw2 name, ny2 location) {
        Intrinsics.checkNotNullParameter(name, "name");
        return lx0.b;
    }
}
