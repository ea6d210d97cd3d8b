/*
 * Holds a star rating: a maximum star count plus a rating. The one-argument constructor leaves the
 * rating unset as -1.0f. Both constructors check their arguments through AppUtils2.e with a
 * message, and equals and hashCode use both fields.
 */
package com.ixvonix.lib;

import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.Nullable;

import java.util.Arrays;

public final class StarRating extends fp3 {
	public static final String FIELD_STARS = AndroidUtil.y(1);
	public static final String FIELD_STAR_RATING = AndroidUtil.y(2);
	public static final ComponentDispatcher CREATOR = new ComponentDispatcher(10);

	@IntRange(from = 1)
	public final int maxStars;
	public final float starRating;

	public StarRating(@IntRange(from = 1) int maxStars) {
		AppUtils2.e(maxStars > 0, "maxStars must be a positive integer");
		this.maxStars = maxStars;
		// -1.0f lies outside the [0, maxStars] range that the other constructor accepts, so it
		// cannot equal a real rating.
		this.starRating = -1.0f;
	}

	@Override
	public final boolean equals(@Nullable Object obj) {
		if (!(obj instanceof StarRating)) {
			return false;
		}
		StarRating starRating = (StarRating) obj;
		// Floats are compared exactly with ==, so two unset ratings with the same maxStars are
		// equal.
		return this.maxStars == starRating.maxStars && this.starRating == starRating.starRating;
	}

	@Override
	public final int hashCode() {
		// Both fields are boxed into an array so that Arrays.hashCode can combine them.
		return Arrays.hashCode(new Object[]{Integer.valueOf(this.maxStars), Float.valueOf(this.starRating)});
	}

	public StarRating(@IntRange(from = 1) int maxStars, @FloatRange(from = 0.0d) float starRating) {
		AppUtils2.e(maxStars > 0, "maxStars must be a positive integer");
		// Both bounds are inclusive: with maxStars 5, ratings 0 and 5 pass and 5.5 fails.
		AppUtils2.e(starRating >= 0.0f && starRating <= maxStars, "starRating is out of range [0, maxStars]");
		this.maxStars = maxStars;
		this.starRating = starRating;
	}
}
