/*
 * Always yields FALSE for FeatureFlags2's externalLinks holder, which is an operand in many of the
 * derived OR flags.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;
public final class ExternalLinksInit extends Lambda implements NoArgFunction {
    public static final ExternalLinksInit instance = new ExternalLinksInit();

    @Override
    public final Object invoke() {
        return Boolean.FALSE;
    }

    public ExternalLinksInit() {
        super(0);
    }
}
