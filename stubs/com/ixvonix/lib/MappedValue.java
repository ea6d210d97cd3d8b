// Stand-in for an unnamed library's type, which the app's build renamed into this package: the type AdUtils' Mapper
// lambda casts to; the code does not tell which library, and nothing makes one.
package com.ixvonix.lib;

public class MappedValue {
}
