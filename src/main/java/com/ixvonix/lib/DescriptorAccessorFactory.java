/*
 * Descriptor visitor that turns declarations into reflection objects bound to a single
 * DeclarationContainerImpl. A property becomes one of six accessor classes, picked by whether it
 * is mutable and by how many receivers it has. Functions, constructors, classes and value
 * parameters all go through visitFunction and become FunctionImpl. Annotations, type arguments,
 * modules, type parameters, local variables, enum entries, packages and setters give null.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;

public class DescriptorAccessorFactory implements DescriptorVisitor {
    /**
     * Every object created here gets this container, so they all resolve against the same
     * declaration owner.
     */
    public final DeclarationContainerImpl container;

    @Override
    public final Object visitProperty(PropertyDescriptor descriptor, Object data) {
        // Both arguments must be non-null, although data is not read.
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        Intrinsics.checkNotNullParameter(data, "data");
        // Counts the dispatch and extension receivers: a top-level val has 0, a member or
        // extension property has 1, and a member extension property has 2.
        int receiverCount = (descriptor.getDispatchReceiverParameter() != null ? 1 : 0) + (descriptor.getExtensionReceiverParameter() != null ? 1 : 0);
        // A mutable property gets the MutableProperty family and a read-only one the PropertyImpl
        // family, with the variant chosen by receiver count.
        if (descriptor.isMutable()) {
            if (receiverCount == 0) {
                return new MutableProperty<>(container, descriptor);
            } else if (receiverCount == 1) {
                return new MutablePropertyWithReceiver<>(container, descriptor);
            } else if (receiverCount == 2) {
                return new MutablePropertyWithTwoReceivers<>(container, descriptor);
            }
        } else {
            if (receiverCount == 0) {
                return new PropertyImpl<>(container, descriptor);
            } else if (receiverCount == 1) {
                return new PropertyWithReceiver<>(container, descriptor);
            } else if (receiverCount == 2) {
                return new PropertyWithTwoReceivers<>(container, descriptor);
            }
        }
        throw new ReflectionError("Unsupported property: " + descriptor);
    }

    @Override
    public final Object visitClass(ClassDescriptor descriptor, Object data) {
        // Classes go through visitFunction, so they get a FunctionImpl and its non-null checks
        // too.
        return visitFunction(descriptor, data);
    }

    public DescriptorAccessorFactory(DeclarationContainerImpl container) {
        Intrinsics.checkNotNullParameter(container, "container");
        this.container = container;
    }

    @Override
    public final Object visitAnnotation(AnnotationDescriptor descriptor, Object data) {
        return null;
    }

    @Override
    public Object visitValueParameter(ValueParameterDescriptor descriptor, Object data) {
        // Unlike the other visit methods, this one is not final, so a subclass can change how
        // value parameters are handled.
        return visitFunction(descriptor, data);
    }

    @Override
    public final Object visitTypeArgument(TypeArgumentDescriptor descriptor, Object data) {
        return null;
    }

    @Override
    public final Object visitModule(ModuleDescriptor descriptor, Object data) {
        return null;
    }

    @Override
    public final Object visitTypeParameter(TypeParameterDescriptor descriptor, Object data) {
        return null;
    }

    @Override
    public final Object visitLocalVariable(LocalVariableDescriptor descriptor, Object data) {
        return null;
    }

    @Override
    public final Object visitEnumEntry(EnumEntryDescriptor descriptor, Object data) {
        return null;
    }

    @Override
    public final Object visitPackage(PackageDescriptor descriptor, Object data) {
        return null;
    }

    @Override
    public final Object visitConstructor(ConstructorDescriptor descriptor, Object data) {
        // Constructors are treated as functions and become FunctionImpl as well.
        return visitFunction(descriptor, data);
    }

    @Override
    public final Object visitSetter(SetterDescriptor descriptor, Object data) {
        return null;
    }

    @Override
    public final Object visitFunction(FunctionDescriptor descriptor, Object data) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        // Callers must pass a non-null data object even though it is ignored; a null throws before
        // anything is built.
        Intrinsics.checkNotNullParameter(data, "data");
        return new FunctionImpl(container, descriptor);
    }
}
