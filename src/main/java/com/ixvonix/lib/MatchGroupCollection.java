/*
 * Exposes the groups of a regex match as a collection of MatchGroup values, with group 0 being the
 * whole match. The iterator lazily maps each group index to its text and range, and yields null
 * for a group that took no part in the match.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import java.util.Iterator;
import java.util.regex.Matcher;

public final class MatchGroupCollection extends AbstractCollection {
    public final PatternCursor matchResult;

    public MatchGroupCollection(PatternCursor patternCursor) {
        super();
        this.matchResult = patternCursor;
    }

    @Override
    public final boolean contains(Object obj) {
        // null stands for a group that did not match, so it is still looked up
        if (obj != null && !(obj instanceof MatchGroup)) {
            // Any other type can't be a group, so it is rejected before the cast.
            return false;
        }
        return super.contains((MatchGroup) obj);
    }

    @Override
    public final int getSize() {
        // groupCount() excludes group 0, hence the +1: for the pattern (a)(b)? the size is 3.
        return this.matchResult.matcher.groupCount() + 1;
    }

    @Override
    public final Iterator<MatchGroup> iterator() {
        final class GroupLookup extends Lambda implements UnaryFunction {
            public GroupLookup() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                int intValue = ((Number) obj).intValue();
                MatchGroupCollection matchGroupCollection = MatchGroupCollection.this;
                Matcher matcher = matchGroupCollection.matchResult.matcher;
                IntRange2 range = AppUtils2.rangeOf(matcher.start(intValue), matcher.end(intValue));
                // Matching (a)(b)? against "a" leaves group 2 with start -1, so that slot yields
                // null.
                if (range.first < 0) {
                    return null;
                }
                String group = matchGroupCollection.matchResult.matcher.group(intValue);
                Intrinsics.checkNotNullExpressionValue(group, "matchResult.group(index)");
                return new MatchGroup(group, range);
            }
        }

        MappedSequence sequence = SequenceUtils.map(CollectionUtils.asSequence(CoroutineBuilders.getIndices(this)), new GroupLookup());
        return new MappedSequence.MappedIterator(sequence);
    }

    @Override
    public final boolean isEmpty() {
        // The size is at least 1, so the collection is never empty.
        return false;
    }
}
