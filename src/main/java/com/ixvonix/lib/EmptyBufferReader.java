/*
 * Pairs a zo subclass whose reads yield nothing with a static helper that walks class descriptors
 * in a member scope. The reader methods return constants: a count of zero, a false flag and a raw
 * int of 1, and readBytes accepts only zero-length requests. collectInnerClasses adds to collectTo
 * each class that has the given type among its direct supertypes. With deep set, it repeats the
 * same search in each class's inner-class scope.
 */
package com.ixvonix.lib;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import kotlin.jvm.internal.Intrinsics;

public final class EmptyBufferReader extends zo {

    public EmptyBufferReader() {
        super(0);
    }

    /**
     * Results go into collectTo; a LinkedHashSet keeps insertion order and stores a class reached
     * twice only once. Recursion depth follows how deeply classes nest.
     */
    public static final void collectInnerClasses(TypeUtilsBase asimpleType, LinkedHashSet collectTo, MemberScope memberScope, boolean deep) {
        Iterable<DeclarationDescriptor> iterable = (Collection<DeclarationDescriptor>) DescriptorUtils.INSTANCE.getDescriptors(memberScope, DescriptorKindFilter.ALL_KINDS, 2);
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            // Descriptors that are not classes are skipped without recursion.
            if (!(next instanceof ClassDescriptor)) continue;
            ClassDescriptor classDescriptor = (ClassDescriptor) next;
            if (classDescriptor.needsRefinement()) {
                // Replace the descriptor with the one the scope resolves by name.
                Classifier classifier = memberScope.findClassifier(classDescriptor.getName(), LookupLocation.WHEN_GET_ALL_DESCRIPTORS);
                if (classifier instanceof ClassDescriptor) {
                    classDescriptor = (ClassDescriptor) classifier;
                } else if (classifier instanceof ClassAlias) {
                    classDescriptor = ((ClassAlias) classifier).getClassDescriptor();
                } else {
                    // A name that resolves to neither a class nor an alias yields null, and the
                    // class is then skipped, inner classes included.
                    classDescriptor = null;
                }
            }
            if (classDescriptor == null) {
                continue;
            }
            int flags = TypeUtils.DEFAULT_FLAGS;
            // Collect the class when one of its direct supertypes matches the given type.
            boolean matchesSupertype = false;
            Iterator<TypeRef> supertypes = classDescriptor.getTypeConstructor().getSupertypes().iterator();
            while (supertypes.hasNext()) {
                if (TypeUtils.isSameClass(supertypes.next(), asimpleType)) {
                    matchesSupertype = true;
                    break;
                }
            }
            if (matchesSupertype) {
                collectTo.add(classDescriptor);
            }
            // The recursion runs for every resolved class, whether or not it matched the
            // supertype.
            if (deep) {
                MemberScope memberScope2 = classDescriptor.getUnsubstitutedInnerClassesScope();
                Intrinsics.checkNotNullExpressionValue(memberScope2, "refinedDescriptor.unsubstitutedInnerClassesScope");
                collectInnerClasses(asimpleType, collectTo, memberScope2, deep);
            }
        }
    }

    @Override
    public final int readCount() {
        return 0;
    }

    @Override
    public final int readBytes(byte[] bytes, int offset, int readLength) {
        // Only a zero-length read succeeds, returning 0; any other length throws
        // IllegalStateException.
        if (readLength != 0) {
            throw new IllegalStateException("Cannot read in this state");
        }
        return 0;
    }

    @Override
    public final boolean readFlag() {
        return false;
    }

    /**
     * Always 1, whatever has been read before.
     */
    @Override
    public final int readRawInt() {
        return 1;
    }
}
