/*
 * Builds two type-parameter descriptors once, in the static initializer, and keeps the second in
 * typeParameterType. matchesVariant compares an sc1 with NOT_NULL_ANY when z is true and with
 * NULLABLE_ANY otherwise.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;

public final class SharedTypeConstants {
    public static final TypeParamDescriptor typeParameterType;

    static {
        OwnerModule ownerModule = OwnerModules.DEFAULT;
        xd2 visibility = xd2.e;
        TypeParamDescriptor containerType = new TypeParamDescriptor(new OwnerBounds(ownerModule, StandardTypes.NAME_CONTAINER), StandardTypes.NULLABLE_ANY.f(), visibility);
        // The chained assignment sets ABSTRACT on the first descriptor and also keeps it in
        // modality for reuse below.
        ModalityKind modality = containerType.modality = ModalityKind.ABSTRACT;
        DefaultBound defaultBound = VisibilityValues.DEFAULT;
        containerType.visibility = defaultBound;
        r45 variance = r45.IN_VARIANCE;
        // Each descriptor gets one parameter named T at index 0 with IN_VARIANCE, and initialize
        // runs only after modality, visibility and supertypes are set.
        containerType.setSupertypes(CoroutineLauncher.listOf(TypeParamFactory.createTypeParam(containerType, variance, SimpleName.of("T"), 0, visibility)));
        containerType.initialize();
        // Second descriptor shares modality and bound with the first one.
        TypeParamDescriptor ownerType = new TypeParamDescriptor(new OwnerBounds(ownerModule, StandardTypes.NAME_OWNER), StandardTypes.NOT_NULL_ANY.f(), visibility);
        ownerType.modality = modality;
        ownerType.visibility = defaultBound;
        ownerType.setSupertypes(CoroutineLauncher.listOf(TypeParamFactory.createTypeParam(ownerType, variance, SimpleName.of("T"), 0, visibility)));
        ownerType.initialize();
        typeParameterType = ownerType;
    }

    public static final boolean matchesVariant(sc1 container, boolean z) {
        return z ? Intrinsics.areEqual(container, StandardTypes.NOT_NULL_ANY) : Intrinsics.areEqual(container, StandardTypes.NULLABLE_ANY);
    }
}
