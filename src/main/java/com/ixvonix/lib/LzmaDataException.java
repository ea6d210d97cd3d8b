/*
 * Exception for bad LZMA input, with a fixed message for corrupt data or for a bad properties
 * byte.
 */
package com.ixvonix.lib;

public final class LzmaDataException extends LzmaException {

	public LzmaDataException() {
		super("Compressed data is corrupt");
	}

	public LzmaDataException(int propsValue) {
		super("Invalid LZMA properties byte");
	}
}
