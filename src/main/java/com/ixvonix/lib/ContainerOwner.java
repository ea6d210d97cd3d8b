/*
 * Declares a class-like element that exposes its name, constructors, nested classes, supertypes,
 * members and annotations, and has hooks to initialize, resolve, reset, clear caches and finish.
 */
package com.ixvonix.lib;

import java.util.Collection;
import java.util.List;

public interface ContainerOwner extends ClassifierElement, DescriptorFlags, TypeParameterOwner {
    StaticScope getStaticScope();
    void initialize();
    void markResolved();
    boolean isExternal();
    void clearCache();
    List getConstructors();
    List getNestedClasses();
    boolean isData();

    FqName getFqName();

    Collection<MemberElement> getMembers();
    List getSupertypes();

    boolean isLocal();

    List getAnnotationsList();
    void reset();


    void prepareForUse();

    void finish();

}
