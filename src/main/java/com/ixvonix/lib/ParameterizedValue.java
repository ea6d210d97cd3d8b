/*
 * Holds a header-style value made of content plus an ordered list of name/value parameters, and
 * renders it back as content; name=value pairs. getParameter returns the first parameter whose
 * name matches, ignoring case. toString writes a value raw when it is non-empty and either already
 * a well-formed quoted string or free of separator characters. Any other value is wrapped in
 * quotes, with backslash escapes.
 */
package com.ixvonix.lib;

import java.util.Iterator;
import java.util.List;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public abstract class ParameterizedValue {
    public final String content;
    public final List<HeaderParam> parameters;

    public ParameterizedValue(String str, List<HeaderParam> list) {
        Intrinsics.checkNotNullParameter(str, "content");
        Intrinsics.checkNotNullParameter(list, "parameters");
        this.content = str;
        this.parameters = list;
    }

    /**
     * Scans in list order and returns the value of the first name that matches ignoring case, or
     * null when none does; with parameters Charset=a and charset=b, getParameter("CHARSET")
     * returns a.
     */
    public final String getParameter(String str) {
        Intrinsics.checkNotNullParameter(str, "name");
        Iterator<HeaderParam> it = this.parameters.iterator();
        String str2 = null;
        HeaderParam found;
        while (true) {
            if (!it.hasNext()) {
                found = null;
                break;
            }
            HeaderParam next = it.next();
            if (StringUtils.equalsIgnoreCase(next.name, str, true)) {
                found = next;
                break;
            }
        }
        HeaderParam headerParam = found;
        if (headerParam != null) {
            str2 = headerParam.value;
        }
        return str2;
    }

    @Override
    public final String toString() {
        String str;
        // With no parameters the content is returned as is, with no trailing separator.
        if (this.parameters.isEmpty()) {
            str = this.content;
        } else {
            int length = this.content.length();
            Iterator<HeaderParam> it = this.parameters.iterator();
            int i = 0;
            while (it.hasNext()) {
                HeaderParam next = it.next();
                // Sizes the buffer as each name and value plus 3 for "; " and "=". Content
                // text/plain with charset=utf-8 gives 10 + 7 + 5 + 3 = 25, exactly the rendered
                // length; quoting or escaping adds more and the builder grows.
                i += next.name.length() + next.value.length() + 3;
            }
            StringBuilder sb = new StringBuilder(length + i);
            sb.append(this.content);
            int size = this.parameters.size();
            // The list is non-empty here, so the loop body runs at least once and stops after
            // index size - 1.
            if (size > 0) {
                int i2 = 0;
                while (true) {
                    int i3 = i2 + 1;
                    HeaderParam headerParam = this.parameters.get(i2);
                    String str2 = headerParam.name;
                    String str3 = headerParam.value;
                    FileUtils.appendThree(sb, "; ", str2, "=");
                    Set<Character> separators = HeaderChars.SEPARATORS;
                    // empty values, and unquoted values holding a separator, get quoted
                    boolean needsQuoting = true;
                    decided: {
                        if (str3.length() != 0) {
                            boolean alreadyQuoted;
                            quotedCheck: {
                                // A value counts as already quoted when it starts and ends with a
                                // quote and every quote in between is escaped by an odd number of
                                // backslashes. "ab" qualifies at once, because the first quote
                                // found from index 1 is the last character.
                                if (str3.length() >= 2 && StringChars.first(str3) == '\"' && StringChars.last(str3) == '\"') {
                                    int quoteIndex = 1;
                                    while (true) {
                                        quoteIndex = StringSearch.indexOf(str3, '\"', quoteIndex, false, 4);
                                        if (quoteIndex != StringSearch.lastIndex(str3)) {
                                            int backslashes = 0;
                                            // The backward scan cannot pass index 0, because index
                                            // 0 holds the opening quote.
                                            for (int j = quoteIndex - 1; str3.charAt(j) == '\\'; j--) {
                                                backslashes++;
                                            }
                                            // an unescaped quote inside the value
                                            if (backslashes % 2 == 0) {
                                                break;
                                            }
                                            // An escaped quote is skipped, and the search resumes
                                            // one character past it.
                                            quoteIndex++;
                                            if (quoteIndex < str3.length()) {
                                                continue;
                                            }
                                        }
                                        alreadyQuoted = true;
                                        break quotedCheck;
                                    }
                                }
                                alreadyQuoted = false;
                            }
                            // An unquoted value needs quoting as soon as any of its characters is
                            // in SEPARATORS.
                            if (!alreadyQuoted) {
                                int length2 = str3.length();
                                int i4 = 0;
                                while (true) {
                                    if (i4 < length2) {
                                        int i5 = i4 + 1;
                                        if (separators.contains(str3.charAt(i4))) {
                                            break decided;
                                        }
                                        i4 = i5;
                                    } else {
                                        break;
                                    }
                                }
                            }
                            // Reached only for a non-empty value that is already quoted or has no
                            // separator; such a value is appended raw.
                            needsQuoting = false;
                        }
                    }
                    if (needsQuoting) {
                        // Quoting escapes backslash, newline, carriage return, tab and quote as
                        // two-character sequences, so a"b is written as "a\"b" and an empty value
                        // as "".
                        StringBuilder newBuilder = StringBuilders.newBuilder("\"");
                        int length3 = str3.length();
                        if (length3 > 0) {
                            int i6 = 0;
                            while (true) {
                                int i7 = i6 + 1;
                                char charAt = str3.charAt(i6);
                                if (charAt == '\\') {
                                    newBuilder.append("\\\\");
                                } else if (charAt == '\n') {
                                    newBuilder.append("\\n");
                                } else if (charAt == '\r') {
                                    newBuilder.append("\\r");
                                } else if (charAt == '\t') {
                                    newBuilder.append("\\t");
                                } else if (charAt == '\"') {
                                    newBuilder.append("\\\"");
                                } else {
                                    newBuilder.append(charAt);
                                }
                                if (i7 >= length3) {
                                    break;
                                }
                                i6 = i7;
                            }
                        }
                        newBuilder.append("\"");
                        String sb2 = newBuilder.toString();
                        Intrinsics.checkNotNullExpressionValue(sb2, "StringBuilder().apply(builderAction).toString()");
                        sb.append(sb2);
                    } else {
                        sb.append(str3);
                    }
                    if (i3 >= size) {
                        break;
                    }
                    i2 = i3;
                }
            }
            str = sb.toString();
            Intrinsics.checkNotNullExpressionValue(str, "{\n            val size = content.length + parameters.sumBy { it.name.length + it.value.length + 3 }\n            StringBuilder(size).apply {\n                append(content)\n                for (index in 0 until parameters.size) {\n                    val (name, value) = parameters[index]\n                    append(\"; \")\n                    append(name)\n                    append(\"=\")\n                    value.escapeIfNeededTo(this)\n                }\n            }.toString()\n        }");
        }
        return str;
    }
}
