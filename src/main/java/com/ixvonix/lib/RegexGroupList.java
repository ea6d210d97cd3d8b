/*
 * Read-only string list over a regex match's groups: index 0 is the whole match and indices 1 to
 * groupCount are the captures.
 */
package com.ixvonix.lib;

public final class RegexGroupList extends AbstractStringList {
    @Override
    public final Object get(int index) {
        String s = matchResult.matcher.group(index);
        // A group that did not take part in the match reads as an empty string, never null.
        return s != null ? s : "";
    }

    @Override
    public final int getSize() {
        // Group 0 is counted, so a pattern with two capture groups gives size 3.
        return matchResult.matcher.groupCount() + 1;
    }

    @Override
    public final int indexOf(Object element) {
        // A non-string element returns -1 here, or false in contains, without searching.
        return !(element instanceof String) ? -1 : super.indexOf((String) element);
    }

    @Override
    public final int lastIndexOf(Object element) {
        return !(element instanceof String) ? -1 : super.lastIndexOf((String) element);
    }

    public RegexGroupList(MatcherHolder matchResult) {
        this.matchResult = matchResult;
    }

    @Override
    public final boolean contains(Object element) {
        return !(element instanceof String) ? false : super.contains((String) element);
    }

    public final MatcherHolder matchResult;
}
