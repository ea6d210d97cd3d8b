/*
 * Holds a single SharedConfig created when the class loads; the field is public and not final.
 */
package com.ixvonix.lib;

public final class SharedConfigHolder {

    public static SharedConfig instance = new SharedConfig();
}
