package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.norsalix.art.manager.PaintAppGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * What Glide's annotation processor makes for the app's @GlideModule (the build runs no processor):
 * Glide looks this class up by name and hands it its options and components.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final PaintAppGlideModule appGlideModule = new PaintAppGlideModule();

    GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }
}
