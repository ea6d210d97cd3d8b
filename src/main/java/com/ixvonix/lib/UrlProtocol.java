/*
 * Represents a URL scheme name with its default port, and keeps a name-keyed table of the known
 * schemes: http, https, ws, wss and socks. The constructor rejects names that contain an
 * upper-case character. Factory.parse lower-cases its input before the lookup, so a hit returns
 * the shared instance and a miss builds a new one with port 0. Equality and hashing both use the
 * name and the port.
 */
package com.ixvonix.lib;

import java.util.LinkedHashMap;
import kotlin.jvm.internal.Intrinsics;

public final class UrlProtocol {
    public static final UrlProtocol HTTP;
    public static final LinkedHashMap byName;
    public final String name;
    public final int defaultPort;

    static {
        UrlProtocol http = new UrlProtocol("http", 80);
        HTTP = http;
        Iterable protocols = CoroutineBuilders.iterableOf(new UrlProtocol[]{http, new UrlProtocol("https", 443), new UrlProtocol("ws", 80), new UrlProtocol("wss", 443), new UrlProtocol("socks", 1080)});
        // Whatever capacity mapCapacity gives for five entries is raised to at least 16.
        int capacity = kotlin.collections.MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(protocols, 10));
        if (capacity < 16) {
            capacity = 16;
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
        // The LinkedHashMap keeps the list's order; a repeated name would replace the earlier
        // entry.
        for (Object obj : protocols) {
            linkedHashMap.put(((UrlProtocol) obj).name, obj);
        }
        byName = linkedHashMap;
    }

    public UrlProtocol(String name, int defaultPort) {
        this.name = name;
        this.defaultPort = defaultPort;
        boolean allLowerCase = true;
        int index = 0;
        while (true) {
            if (index < name.length()) {
                char charAt = name.charAt(index);
                // A character counts as upper case when lower-casing changes it; for example, 'H'
                // fails, while digits and '+' pass.
                if (Character.toLowerCase(charAt) != charAt) {
                    allLowerCase = false;
                    break;
                }
                index++;
            } else {
                break;
            }
        }
        // An empty name has no characters that could fail, so it is accepted.
        if (allLowerCase) {
            return;
        }
        throw new IllegalArgumentException("All characters should be lower case".toString());
    }

    @Override
    public final String toString() {
        StringBuilder builder = StringBuilders.newBuilder("URLProtocol(name=");
        builder.append(this.name);
        builder.append(", defaultPort=");
        return ListHashUtils.toStringWithPort(builder, this.defaultPort, ')');
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UrlProtocol)) {
            return false;
        }
        UrlProtocol other = (UrlProtocol) obj;
        if (!Intrinsics.areEqual(this.name, other.name)) {
            return false;
        }
        return this.defaultPort == other.defaultPort;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the name hash plus the port hash, matching equals, which checks
        // both fields; so http with port 80 and http with port 0 are different.
        return Integer.hashCode(this.defaultPort) + (this.name.hashCode() * 31);
    }

    public static final class Factory {
        public static UrlProtocol parse(String name) {
            int length = name.length();
            int i = 0;
            // Find the first character that is not lower case
            while (true) {
                if (i >= length) {
                    i = -1;
                    break;
                }
                char charAt = name.charAt(i);
                if (CoroutineBuilders.toLowerCaseChar(charAt) != charAt) {
                    break;
                }
                i++;
            }
            // The string is rebuilt only when a non-lower-case character was found. Everything
            // before index i is copied as is, and every character from i to the end is
            // lower-cased; for example, HTTPs becomes https.
            if (i != -1) {
                StringBuilder sb = new StringBuilder(name.length());
                sb.append((CharSequence) name, 0, i);
                int lastIndex = StringSplitter.lastIndex(name);
                if (i <= lastIndex) {
                    while (true) {
                        sb.append(CoroutineBuilders.toLowerCaseChar(name.charAt(i)));
                        if (i == lastIndex) {
                            break;
                        }
                        i++;
                    }
                }
                name = sb.toString();
                Intrinsics.checkNotNullExpressionValue(name, "StringBuilder(capacity).…builderAction).toString()");
            }
            UrlProtocol protocol = (UrlProtocol) UrlProtocol.byName.get(name);
            // An unknown name such as ftp gives a fresh instance with port 0, equal to but not the
            // same object as the result of another parse of ftp.
            return protocol == null ? new UrlProtocol(name, 0) : protocol;
        }
    }
}
