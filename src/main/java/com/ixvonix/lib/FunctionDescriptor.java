/*
 * Function descriptor contract that combines sv and zl2 and adds a Kind enum, access to the
 * overridden descriptors, the original descriptor, and a copy that takes a new owner, modality and
 * visibility.
 */
package com.ixvonix.lib;

import java.util.Collection;

public interface FunctionDescriptor extends sv, zl2 {
	enum Kind {
		DECLARATION,
		FAKE_OVERRIDE,
		DELEGATION,
		SYNTHESIZED
	}

	Kind getKind();

	@Override
	Collection<? extends FunctionDescriptor> e();

	void setOverriddenDescriptors(Collection<? extends FunctionDescriptor> overriddenDescriptors);

	FunctionDescriptor getOriginal();

	FunctionDescriptor copy(gi0 newOwner, wo2 modality, dm0 visibility);
}
