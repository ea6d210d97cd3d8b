/*
 * Gives type keys one shared notion of equality and hashing. Keys whose classifiers are neither
 * error nor local are compared by qualified-name hash, then parameter count, then the subclass's
 * matchesDescriptor. Error or local keys equal only themselves. hashCode caches its result in
 * cachedHash, so equals can use it as a cheap first filter.
 */
package com.ixvonix.lib;

public abstract class AbstractTypeKey implements TypeKey {
    /**
     * Zero means the hash has not been computed yet, so a key whose real hash is 0 recomputes it
     * on every call.
     */
    public int cachedHash;

    @Override
    public abstract TypeClassifier getDescriptor();

    public abstract boolean matchesDescriptor(TypeClassifier other);

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // These cheap checks run before any classifier lookup; a different hash or parameter count
        // rules out equality at once.
        if (!(other instanceof TypeKey) || other.hashCode() != hashCode() || ((TypeKey) other).getParameters().size() != getParameters().size()) {
            return false;
        }
        TypeClassifier thisDescriptor = getDescriptor();
        TypeClassifier descriptor = ((TypeKey) other).getDescriptor();
        if (descriptor == null) {
            return false;
        }
        // Only classifiers with a stable qualified name are compared structurally
        if ((!ErrorTypeUtils.isErrorClassifier(thisDescriptor) && !ClassifierUtils.isLocal(thisDescriptor)) && (!ErrorTypeUtils.isErrorClassifier(descriptor) && !ClassifierUtils.isLocal(descriptor))) {
            return matchesDescriptor(descriptor);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int currentHashCode = this.cachedHash;
        if (currentHashCode != 0) {
            return currentHashCode;
        }
        TypeClassifier descriptor = getDescriptor();
        if (!ErrorTypeUtils.isErrorClassifier(descriptor) && !ClassifierUtils.isLocal(descriptor)) {
            currentHashCode = ClassifierUtils.getFqName(descriptor).hashCode();
        } else {
            currentHashCode = System.identityHashCode(this);
        }
        this.cachedHash = currentHashCode;
        return currentHashCode;
    }
}
