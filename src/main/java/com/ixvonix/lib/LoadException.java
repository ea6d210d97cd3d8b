/*
 * ParserException subtype that carries a parser and a message, with its own fixed
 * serialVersionUID.
 */
package com.ixvonix.lib;

public final class LoadException extends ParserException {
    private static final long serialVersionUID = 1;

    public LoadException(Parser parser, String str) {
        super(parser, str);
    }
}
