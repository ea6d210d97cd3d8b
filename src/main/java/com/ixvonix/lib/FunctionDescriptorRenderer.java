/*
 * Interface for rendering a FunctionDescriptor, with a static default in DefaultRenderer that
 * callers invoke by passing the implementing object explicitly as self.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;

public interface FunctionDescriptorRenderer {
    String render(FunctionDescriptor functionDescriptor);

    boolean isRendered(FunctionDescriptor functionDescriptor);

    String getDescription();

    final class DefaultRenderer {
        public static String render(FunctionDescriptorRenderer self, FunctionDescriptor functionDescriptor) {
            Intrinsics.checkNotNullParameter(self, "this");
            Intrinsics.checkNotNullParameter(functionDescriptor, "functionDescriptor");
            // Returns null when isRendered accepts the descriptor and otherwise returns the
            // implementation's getDescription(). The descriptor is only null-checked and passed to
            // isRendered.
            if (self.isRendered(functionDescriptor)) {
                return null;
            }
            return self.getDescription();
        }
    }
}
