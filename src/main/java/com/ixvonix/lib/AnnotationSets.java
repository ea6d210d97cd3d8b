/*
 * Builds, once at class load, a set of two Kotlin internal annotation names to exclude.
 */
package com.ixvonix.lib;

import java.util.Set;

public final class AnnotationSets {
  public static final Set<FqName> excludedAnnotations;
  static {
    FqName[] names = new FqName[]{new FqName("kotlin.internal.NoInfer"), new FqName("kotlin.internal.Exact")};
    excludedAnnotations = SetsKt.setOf(names);
  }
}
