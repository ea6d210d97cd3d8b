/*
 * Describes a callable reference by its receiver, owner class, name, signature, arity and flags,
 * and gives it value semantics. equals and hashCode use all seven fields, so two references match
 * only when every field agrees. getOwner turns the owner class into a package or class container
 * through ReflectionFactory, chosen by the top-level bit of the flags. toString hands rendering to
 * the same factory.
 */
package com.ixvonix.lib;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;

public class CallableReference implements FunctionWithArity, Serializable {
    public final Object receiver;

    private final Class owner;

    private final String name;

    private final String signature;

    private final boolean isTopLevel;

    private final int arity;

    private final int flags;

    /**
     * Uses ReceiverHolder.NO_RECEIVER, so all references built this way share one receiver value
     * in equals and hashCode.
     */
    public CallableReference(int arity, Class owner, String name, String signature, int flags) {
        this(arity, ReceiverHolder.NO_RECEIVER, owner, name, signature, flags);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CallableReference)) {
            return false;
        }
        CallableReference callableReference = (CallableReference) other;
        // name and signature are dereferenced here, so they must be non-null; receiver and owner
        // may be null.
        return this.isTopLevel == callableReference.isTopLevel && this.arity == callableReference.arity && this.flags == callableReference.flags && Intrinsics.areEqual(this.receiver, callableReference.receiver) && Intrinsics.areEqual(this.owner, callableReference.owner) && this.name.equals(callableReference.name) && this.signature.equals(callableReference.signature);
    }

    public int getArity() {
        return this.arity;
    }

    public DeclarationContainer getOwner() {
        Class ownerClass = this.owner;
        if (ownerClass == null) {
            return null;
        }
        return this.isTopLevel ? ReflectionFactory.factory.getOrCreatePackage(ownerClass, "") : ReflectionFactory.getOrCreateClass(ownerClass);
    }

    public int hashCode() {
        Object receiver = this.receiver;
        int hash = (receiver != null ? receiver.hashCode() : 0) * 31;
        Class owner = this.owner;
        hash = (hash + (owner != null ? owner.hashCode() : 0)) * 31;
        hash = BundleFactory.combineHash(this.name, hash, 31);
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false; each later field
        // is folded in after multiplying by 31.
        return ((BundleFactory.combineHash(this.signature, hash, 31) + (this.isTopLevel ? 1231 : 1237)) * 31 + this.arity) * 31 + this.flags;
    }

    public String toString() {
        return ReflectionFactory.factory.render(this);
    }

    public CallableReference(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        // The lowest bit marks a top-level owner; the remaining bits are kept as flags.
        this.isTopLevel = (flags & 1) == 1;
        this.arity = arity;
        // Example: flags 5 gives isTopLevel true and a stored flags value of 2.
        this.flags = flags >> 1;
    }
}
