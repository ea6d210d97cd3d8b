// Stand-in for a library's value mapper (not served; renamed into the app's merged helper class AdUtils): maps one value to another.
package com.ixvonix.lib;

public interface Mapper {
    Object apply(Object value);
}
