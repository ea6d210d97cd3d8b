/*
 * Pairs a MediaTrackGroup with a list of track indices inside that group, checking at construction
 * that every index fits the group. equals and hashCode both depend on the group and the index
 * list. BUNDLER and the two bundle keys are static constants shared by all instances.
 */
package com.ixvonix.lib;

import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;

public final class TrackSelectionOverride implements BundleConvertible {
  public final MediaTrackGroup mediaTrackGroup;
  public final com.google.common.collect.f<Integer> trackIndices;
  public static final String KEY_FIRST = AndroidUtil.keyOf(0);
  public static final String KEY_SECOND = AndroidUtil.keyOf(1);
  public static final MultiDispatcher BUNDLER = new MultiDispatcher(17);

  public TrackSelectionOverride(MediaTrackGroup mediaTrackGroup, List<Integer> list) {
    // An empty list skips the range check. Otherwise the smallest index must be at least 0 and the
    // largest must be below the group length; for a length of 3, [0, 2] passes and [1, 3] throws
    // IndexOutOfBoundsException.
    if (!list.isEmpty()) {
      int intValue = ((Integer) Collections.min(list)).intValue();
      int groupLength = mediaTrackGroup.length;
      if (intValue < 0 || ((Integer) Collections.max(list)).intValue() >= groupLength) {
        throw new IndexOutOfBoundsException();
      }
    }
    this.mediaTrackGroup = mediaTrackGroup;
    this.trackIndices = com.google.common.collect.f.o(list);
  }

  @Override
  public final boolean equals(@Nullable Object obj) {
    if (this == obj) {
      return true;
    }
    // The exact runtime class is compared, so only another TrackSelectionOverride can be equal.
    if (obj == null || TrackSelectionOverride.class != obj.getClass()) {
      return false;
    }
    TrackSelectionOverride trackSelectionOverride = (TrackSelectionOverride) obj;
    return this.mediaTrackGroup.equals(trackSelectionOverride.mediaTrackGroup) && this.trackIndices.equals(trackSelectionOverride.trackIndices);
  }

  @Override
  public final int hashCode() {
    // Combines the two hashes with the multiplier 31 over the same two fields that equals
    // compares, so equal objects get equal hashes.
    return (this.trackIndices.hashCode() * 31) + this.mediaTrackGroup.hashCode();
  }
}
