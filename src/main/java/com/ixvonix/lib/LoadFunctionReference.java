/*
 * Singleton two-argument function reference to MemberLoader.loadFunction, described by name and
 * JVM signature. invoke casts its first argument to MemberLoader and its second to FunctionProto,
 * rejects null for either, and returns what the loader builds from the proto.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;

public final class LoadFunctionReference extends FunctionRef implements BinaryFunction
{
    public static final LoadFunctionReference INSTANCE;

    @Override
    public final String getName() {
        return "loadFunction";
    }

    @Override
    public final DeclarationOwner getOwner() {
        return ReflectionHelper.ownerFor(MemberLoader.class);
    }

    @Override
    public final String getSignature() {
        return "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;";
    }

    @Override
    public final Object invoke(final Object o, final Object o1) {
        final MemberLoader loader = (MemberLoader) o;
        final FunctionProto proto = (FunctionProto) o1;
        Intrinsics.checkNotNullParameter(loader, "p1");
        Intrinsics.checkNotNullParameter(proto, "p2");
        return loader.loadFunction(proto);
    }

    static {
        final LoadFunctionReference instance = new LoadFunctionReference();
        INSTANCE = instance;
    }

    public LoadFunctionReference() {
        // The arity 2 matches the two arguments that invoke accepts.
        super(2);
    }
}
