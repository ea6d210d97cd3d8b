// Stand-in for the Smaato SDK (not served): only the members the app's dispatchers call; nothing runs, no ad fills.
package com.smaato.sdk.core.mvvm.repository;

import com.smaato.sdk.core.util.fi.Consumer;
import java.util.List;

public class SmaatoSdkRepository {
    public static void a(SmaatoSdkRepository p0, List<?> p1) {
    }

    public static void j(Consumer<?> p0, Exception p1) {
    }

    public static void n(Consumer<?> p0) {
    }
}
