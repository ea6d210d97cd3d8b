/*
 * Interface that extends DeclarationNode and VisibilityOwner. It adds accessors for a
 * declaration's related descriptors, types, visibility, type parameters and arity, flags such as
 * isInline and isSuspend, and the getCopy, getOriginal and substitute operations.
 */
package com.ixvonix.lib;

import java.util.Collection;
import java.util.List;

public interface ClassDescriptor extends DeclarationNode, VisibilityOwner {
    ClassDescriptor getCopy();

    @Override
    Visitable getContainingDeclaration();

    CompositeBuilder getConstructor();

    MemberScope getDefaultReturnType();

    InlineClassValue<KotlinType> getDeclaredModality();

    MemberScope getDispatchReceiverParameter();

    MemberScope getExtensionReceiverParameter();

    @Override
    KotlinType getModality();

    ClassDescriptor getOriginal();

    Collection<CompositeBuilder> getOverriddenDescriptors();

    Collection<ClassDescriptor> getRelatedClasses();

    SourceElement getSource();

    @Override
    ReturnType getReturnType();

    @Override
    Visibility getVisibility();

    int getArity();

    @Override
    List<TypeParameter> getTypeParameters();

    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isExpect();

    boolean isSuspend();

    /**
     * Takes a TypeSubstitution and returns a MemberScope, not a ClassDescriptor.
     */
    MemberScope substitute(TypeSubstitution typeSubstitution);
}
