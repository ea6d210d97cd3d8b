/*
 * A no-argument function object whose shared INSTANCE, when invoked, forces the repository's
 * lazily created BadgeState and returns its ids field.
 */
package com.ixvonix.lib;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
public final class BadgeIdProvider extends Lambda implements Function0 {

    public static final BadgeIdProvider INSTANCE = new BadgeIdProvider();

    @Override
    public final Object invoke() {
        return ((BadgeState) PaintingTaskRepository.badgeStateLazy.getValue()).ids;
    }

    public BadgeIdProvider() {
        super(0);
    }
}
