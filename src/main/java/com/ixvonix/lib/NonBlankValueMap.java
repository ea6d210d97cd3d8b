/*
 * String map whose put quietly drops any value Constants.isBlank rejects and returns null, so a
 * blank value never overwrites an existing entry.
 */
package com.ixvonix.lib;

import java.util.HashMap;

/**
 * 不允许空字符串值的Map
 *
 */
public abstract class NonBlankValueMap extends HashMap<String, String> {

    @Override
    public String put(String key, String value) {
        if (Constants.isBlank(value)) {
            // 值为空的情况下忽略(不添加到map中即可)，不用报错
            return null;
        }
        return super.put(key, value);
    }
}
