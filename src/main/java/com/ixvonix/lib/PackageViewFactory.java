/*
 * Creates PackageView instances from a module, a qualified name and a storage provider. Factory is
 * the stateless singleton implementation; it rejects null arguments with Kotlin parameter checks
 * before constructing.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;

public interface PackageViewFactory {
    public static final Companion COMPANION = Companion.INSTANCE;

    /**
     * Holds the shared Companion instance and a NamedKey constant named after the factory.
     */
    public static final class Companion {
        public static final Companion INSTANCE = new Companion();
        public static final NamedKey LOGGER = new NamedKey("PackageViewDescriptorFactory");
    }

    PackageView createPackageView(TaskItem moduleDescriptor, QualifiedName fqName, StorageProvider storageManager);

    public static final class Factory implements PackageViewFactory {
        public static final Factory INSTANCE = new Factory();

        /**
         * Each call builds a new PackageView from exactly the three checked arguments.
         */
        @Override
        public final PackageView createPackageView(TaskItem moduleDescriptor, QualifiedName fqName, StorageProvider storageManager) {
            Intrinsics.checkNotNullParameter(moduleDescriptor, "module");
            Intrinsics.checkNotNullParameter(fqName, "fqName");
            Intrinsics.checkNotNullParameter(storageManager, "storageManager");
            return new PackageView(moduleDescriptor, fqName, storageManager);
        }
    }
}
