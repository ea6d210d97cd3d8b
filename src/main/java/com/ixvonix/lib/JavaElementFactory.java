/*
 * Singleton factory that wraps a runtime Java element in a source element, which returns that
 * element and has an empty validate step.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;

public final class JavaElementFactory implements SourceElementFactory {
    public static final JavaElementFactory INSTANCE = new JavaElementFactory();

    @Override
    public final Element create(DescriptorBase javaElement) {
        Intrinsics.checkNotNullParameter(javaElement, "javaElement");
        // The cast throws ClassCastException when the argument is not a RuntimeJavaElement.
        return new Element((RuntimeJavaElement) javaElement);
    }

    public static final class Element implements SourceElement {
        public final RuntimeJavaElement javaElement;

        public Element(RuntimeJavaElement javaElement) {
            Intrinsics.checkNotNullParameter(javaElement, "javaElement");
            this.javaElement = javaElement;
        }

        @Override
        public final RuntimeJavaElement getElement() {
            return this.javaElement;
        }

        @Override
        public final void validate() {
        }

        @Override
        public final String toString() {
            // Prints the nested class's binary name, a colon and the element's own string form.
            return Element.class.getName() + ": " + this.javaElement;
        }
    }
}
