// Stand-in for a network library's request type, renamed into this package by the app's build: the
// type HeaderMap2's three-argument constructor names. Nothing in this code builds one.
package com.ixvonix.lib;

public class DataRequest {
}
