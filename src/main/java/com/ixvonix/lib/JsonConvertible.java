/*
 * Contract for serializable objects that can render themselves as a JSONObject.
 */
package com.ixvonix.lib;

import java.io.Serializable;

import org.json.JSONObject;

public interface JsonConvertible extends Serializable {
    JSONObject toJson();
}
