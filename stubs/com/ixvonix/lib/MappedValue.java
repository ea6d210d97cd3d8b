// Stand-in for a library's mapped value (not served; renamed into the app's merged helper class AdUtils): what the mapper casts to.
package com.ixvonix.lib;

public class MappedValue {
}
