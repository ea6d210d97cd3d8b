/*
 * Pairs a regex Matcher with a group collection. The constructor checks that the input text is
 * non-null, keeps the matcher, and creates a MatchGroupCollection bound to this cursor.
 */
package com.ixvonix.lib;

import java.util.regex.Matcher;
import kotlin.jvm.internal.Intrinsics;

public final class PatternCursor {

    public RegexGroupList handler;

    public final Matcher matcher;

    public PatternCursor(Matcher matcher, String str) {
        Intrinsics.checkNotNullParameter(str, "input");
        this.matcher = matcher;
        new MatchGroupCollection(this);
    }
}
