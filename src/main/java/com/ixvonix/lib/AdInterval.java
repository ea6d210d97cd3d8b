/*
 * Holds two JSON-mapped ad interval values, both 0 by default, with value equality over both
 * fields.
 */
package com.ixvonix.lib;

import com.bluelinelabs.logansquare.annotation.JsonField;

public final class AdInterval {

    @JsonField(name = "first_interval")
    public int firstInterval = 0;

    @JsonField(name = "others_interval")
    public int othersInterval = 0;

    public AdInterval(int i) {
    }

    @Override
    public final String toString() {
        StringBuilder sb = StringBuilders.newBuilder("AdInterval(firstInterval=");
        sb.append(this.firstInterval);
        sb.append(", othersInterval=");
        return StringBuilders.finishWith(sb, this.othersInterval, ')');
    }

    public AdInterval() {
        this(0);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AdInterval)) {
            return false;
        }
        AdInterval adInterval = (AdInterval) obj;
        // Only the two interval fields take part, compared as exact int values.
        return this.firstInterval == adInterval.firstInterval && this.othersInterval == adInterval.othersInterval;
    }

    @Override
    public final int hashCode() {
        // Combines as 31 times firstInterval plus othersInterval, so first 2 and others 3 give 65,
        // and instances equal under equals share a hash.
        return Integer.hashCode(this.othersInterval) + (Integer.hashCode(this.firstInterval) * 31);
    }
}
