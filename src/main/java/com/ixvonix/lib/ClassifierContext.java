/*
 * Contract that exposes type parameters, a qualified name and a member scope.
 */
package com.ixvonix.lib;

public interface ClassifierContext extends DescriptorOwner {
    TypeParameterList getTypeParameters();

    FqName getClassDescriptor();

    MemberScope getPackageFragment();
}
