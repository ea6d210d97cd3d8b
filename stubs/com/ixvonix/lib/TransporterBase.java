// Stand-in for fetch2's file-server transporter type (held in the app package; not served): nothing is transferred.
package com.ixvonix.lib;

public interface TransporterBase<I, R> {
}
