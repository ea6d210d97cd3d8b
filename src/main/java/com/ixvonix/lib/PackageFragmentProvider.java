/*
 * Answers name-based queries over a collection of fragments fixed at construction. Each query
 * compares a fragment's getClassDescriptor result with the requested FqName through
 * Intrinsics.areEqual, and the queries differ only in output. The output is either an append to a
 * caller's list, a fresh list or a yes/no scan. Sub-package names come from mapping fragments
 * through FqNameMapper and keeping those accepted by SubPackageFilter.
 */
package com.ixvonix.lib;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class PackageFragmentProvider implements PackageFragmentLookup {
    /**
     * The constructor stores the passed list itself, so later changes to that list show up in
     * lookups.
     */
    public final Collection<ClassifierContext> packageFragments;

    public PackageFragmentProvider(ArrayList packageFragments) {
        this.packageFragments = packageFragments;
    }

    @Override
    public final void collectPackageFragments(FqName fqName, ArrayList list) {
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        // Matches are appended without clearing the caller's list, so existing entries stay and
        // repeated calls add the same fragments again.
        for (Object fragment : this.packageFragments) {
            if (Intrinsics.areEqual(((ClassifierContext) fragment).getClassDescriptor(), fqName)) {
                list.add(fragment);
            }
        }
    }

    @Override
    public final List<ClassifierContext> getPackageFragments(FqName fqName) {
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        Iterable packageFragments = this.packageFragments;
        ArrayList list = new ArrayList();
        for (Object fragment : packageFragments) {
            if (Intrinsics.areEqual(((ClassifierContext) fragment).getClassDescriptor(), fqName)) {
                list.add(fragment);
            }
        }
        return list;
    }

    // Returns true when no fragment has the given name.
    @Override
    public final boolean hasPackageFragment(FqName fqName) {
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        Collection<ClassifierContext> collection = this.packageFragments;
        boolean none = true;
        // The instanceof test always holds for a non-null collection, so only emptiness decides
        // whether to scan. An empty collection returns true at once.
        if (!(collection instanceof Collection) || !collection.isEmpty()) {
            Iterator<ClassifierContext> iterator = collection.iterator();
            // The loop stops at the first match and sets none to false. Running out of fragments
            // without a match returns true.
            do {
                if (!iterator.hasNext()) {
                    return none;
                }
            } while (!Intrinsics.areEqual(iterator.next().getClassDescriptor(), fqName));
            none = false;
        }
        return none;
    }

    @Override
    public final Collection<FqName> getSubPackageNames(FqName fqName, Function1<? super Name, Boolean> nameFilter) {
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        Intrinsics.checkNotNullParameter(nameFilter, "nameFilter");
        // Fragments are mapped to names lazily, then only names whose direct parent is fqName are
        // kept. For a.b, name a.b.c is kept but a.b.c.d is not.
        return CoroutineBuilders.toReadOnlyList(SequenceUtils.toList(SequenceUtils.filter(SequenceUtils.map(ListUtils.asSequence(this.packageFragments), FqNameMapper.INSTANCE), new SubPackageFilter(fqName))));
    }
}
