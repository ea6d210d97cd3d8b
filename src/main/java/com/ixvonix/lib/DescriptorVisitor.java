/*
 * Visitor over descriptor references. Each method takes one reference and a data value of type D
 * from the caller, and returns a result of type R. Dispatch goes by parameter type, and the
 * pairing of name to type is as declared: for example, visitClass takes a
 * ConstructorDescriptorRef.
 */
package com.ixvonix.lib;

public interface DescriptorVisitor<R, D> {
    R visitClass(ConstructorDescriptorRef constructorDescriptorRef, D d);

    R visitConstructor(PackageDescriptorRef packageDescriptorRef, D d);

    R visitFunction(ParameterDescriptorRef parameterDescriptorRef, D d);

    R visitModule(PropertyDescriptorRef propertyDescriptorRef, D d);

    R visitPackageFragment(ClassDescriptorRef classDescriptorRef, D d);

    R visitPackageView(FunctionDescriptorRef functionDescriptorRef, D d);

    R visitProperty(ReceiverDescriptorRef receiverDescriptorRef, D d);

    R visitPropertyGetter(TypeParameterDescriptorRef typeParameterDescriptorRef, D d);

    R visitPropertySetter(ScriptDescriptorRef scriptDescriptorRef, D d);

    R visitReceiverParameter(ModuleDescriptorRef moduleDescriptorRef, D d);

    R visitTypeAlias(ClassifierContext classifierContext, D d);

    R visitTypeParameter(IndexedNode indexedNode, D d);

    R visitValueParameter(EnumEntryDescriptorRef enumEntryDescriptorRef, D d);
}
