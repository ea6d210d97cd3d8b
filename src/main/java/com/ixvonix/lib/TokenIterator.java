/*
 * A td4.a subclass that also keeps the sd4 owner passed at construction.
 */
package com.ixvonix.lib;

public final class TokenIterator extends td4.a {

	public final sd4 owner;

	public TokenIterator(sd4 owner, td4 parent, CharSequence sequence) {
		super(parent, sequence);
		this.owner = owner;
	}
}
