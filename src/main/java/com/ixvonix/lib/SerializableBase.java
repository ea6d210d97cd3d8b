/*
 * Abstract base that makes subclasses Serializable under one fixed serialVersionUID of 2.
 */
package com.ixvonix.lib;

import java.io.Serializable;

public abstract class SerializableBase implements Serializable {
    private static final long serialVersionUID = 2;
}
