// Stand-in for the Smaato SDK (not served): only the members the app's dispatchers call; nothing runs, no ad fills.
package com.smaato.sdk.core.mvvm.repository;

import com.smaato.sdk.core.util.fi.Consumer;

public class SmaatoSdkRepository {
    public static void n(Consumer<?> p0) {
    }
}
