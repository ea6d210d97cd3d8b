/*
 * Annotated, named declaration node that accepts a visitor together with extra data of type D, and
 * can produce a copy or a detached form of itself.
 */
package com.ixvonix.lib;

public interface Visitable extends Annotated {
    <R, D> R accept(DescriptorVisitor<R, D> descriptorVisitor, D d);

    Visitable copy();

    Visitable detach();

    Name getName();
}
