/*
 * Checked exception type with no fields or constructors of its own.
 */
package com.ixvonix.lib;

public final class DownloadException extends Exception {
}
