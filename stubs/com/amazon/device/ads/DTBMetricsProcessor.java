// Stand-in for the Amazon Publisher Services SDK (not served): a class the app's merged dispatchers name; its members do nothing.
package com.amazon.device.ads;

public class DTBMetricsProcessor {
    public static void b(DTBMetricsProcessor p0, java.util.List p1) {
    }
}
