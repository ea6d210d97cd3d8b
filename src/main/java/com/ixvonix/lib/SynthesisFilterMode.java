/*
 * Three filter choices: all, only non-synthesized, or none.
 */
package com.ixvonix.lib;

public enum SynthesisFilterMode {
    ALL,
    ONLY_NON_SYNTHESIZED,
    NONE
}
