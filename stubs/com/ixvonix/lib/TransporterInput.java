// Stand-in for fetch2's transporter input (held in the app package; not served): nothing is transferred.
package com.ixvonix.lib;

public class TransporterInput {
}
