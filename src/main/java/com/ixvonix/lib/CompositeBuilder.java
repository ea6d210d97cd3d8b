/*
 * Builder contract whose filter and reset calls return a builder for chaining.
 */
package com.ixvonix.lib;

public interface CompositeBuilder extends BuilderBase {

    CompositeBuilder withFilter(Filter filter);

    CompositeBuilder reset();
}
