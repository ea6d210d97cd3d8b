package com.ixvonix.lib;

import androidx.annotation.FloatRange;
import androidx.annotation.Nullable;

import java.util.Arrays;

/**
 * A rating expressed as a percentage.
 */
public final class PercentRating extends RatingBase {

    public static final IndexedCreator CREATOR =
            new IndexedCreator(10);

    public static final String KEY_PERCENT = AndroidUtil.keyForField(1);

    public final float percent;

    /**
     * Creates a rating that is unset.
     */
    public PercentRating() {
        // -1 marks an unset rating; it lies outside 0..100, so it cannot match a real value.
        percent = -1.0F;
    }

    /**
     * Creates a rating expressed as a percentage.
     *
     * @param percent The percentage, in the range of [0,100].
     */
    public PercentRating(@FloatRange(from = 0, to = 100) float percent) {
        // NaN fails both comparisons, so it is rejected along with out-of-range values.
        AppUtils2.checkArgument(percent >= 0 && percent <= 100, "percent must be in the range of [0, 100]");
        this.percent = percent;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (!(o instanceof PercentRating)) {
            return false;
        }
        PercentRating other = (PercentRating) o;
        // Equality uses percent alone, so two unset ratings (both -1) are equal.
        return this.percent == other.percent;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{percent});
    }
}
