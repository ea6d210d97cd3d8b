/*
 * Three loading modes: full, streamed or partial.
 */
package com.ixvonix.lib;

public enum LoadType {
    FullLoad,
    Stream,
    PartialLoad
}
