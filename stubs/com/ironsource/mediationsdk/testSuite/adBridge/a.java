// Stand-in for the ironSource SDK (not served; renamed into the app's merged helper class AdUtils): its test-suite ad bridge; it does nothing.
package com.ironsource.mediationsdk.testSuite.adBridge;

import com.ironsource.mediationsdk.IronSource;

import java.util.List;

public class a {
    public static void a(a bridge, String method, IronSource.AD_UNIT adUnit, List<?> args) {
    }
}
