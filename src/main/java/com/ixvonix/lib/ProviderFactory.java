/*
 * Works as a two-way factory: each get() call reads the five stored providers and builds either a
 * TaskRepository or a TaskViewModel, depending on selector. Every call makes a new object, and the
 * providers are asked again each time, so any sharing between results comes only from the
 * providers themselves. The factory itself implements TypedObservableSource, so it can be passed
 * as the third provider of another factory.
 */
package com.ixvonix.lib;

import java.util.Objects;
import java.util.concurrent.Executor;

public final class ProviderFactory implements TypedObservableSource {

    @Override
    public final Object get() {
        // Only selector 0 gives a TaskRepository; every other value, such as 1 or -1, falls to
        // default and gives a TaskViewModel.
        switch (selector) {
            case 0:
                // Each provider's result is cast to the constructor's parameter type, so a
                // provider of the wrong type fails with ClassCastException only when get() runs.
                return new TaskRepository(
                        (Executor) firstProvider.get(),
                        (ValueLookup) secondProvider.get(),
                        (TimeSource) thirdProvider.get(),
                        (TaskBriefModel) fourthProvider.get(),
                        (BlockingRunner) fifthProvider.get()
                );
            default:
                // A null fifthProvider fails the instanceof test and reaches
                // Objects.requireNonNull, which throws NullPointerException.
                return new TaskViewModel(
                        (ScopeHolder) firstProvider.get(),
                        (ScopeHolder) secondProvider.get(),
                        (DispatcherProvider) thirdProvider.get(),
                        (StateProvider) fourthProvider.get(),
                        // the fifth provider is handed over lazily, wrapped unless it already is lazy
                        fifthProvider instanceof ValueProvider
                                ? (ValueProvider) fifthProvider
                                : new CachedValueProvider<>(Objects.requireNonNull(fifthProvider))
                );
        }
    }

    public final InstanceProvider firstProvider;
    public final InstanceProvider secondProvider;
    public final InstanceProvider thirdProvider;
    public final InstanceProvider fourthProvider;
    public final InstanceProvider fifthProvider;
    public final int selector;

    /**
     * The third parameter is typed TypedObservableSource but stored in an InstanceProvider field,
     * which compiles only because TypedObservableSource is assignable to InstanceProvider.
     */
    public ProviderFactory(InstanceProvider objectObservableSource, InstanceProvider objectObservableSource2, TypedObservableSource objectTypedObservableSource3,
                    InstanceProvider objectObservableSource4, InstanceProvider value, int sel) {
        selector = sel;
        firstProvider = objectObservableSource;
        secondProvider = objectObservableSource2;
        thirdProvider = objectTypedObservableSource3;
        fourthProvider = objectObservableSource4;
        fifthProvider = value;
    }
}
