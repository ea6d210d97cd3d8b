// Stand-in for an unnamed library's one-method function interface (apply), which the app's build renamed into this
// package: AdUtils implements it as a lambda that casts to MappedValue; the code does not tell which library, and
// nothing built calls it.
package com.ixvonix.lib;

public interface Mapper {
    Object apply(Object value);
}
