// Stand-in for androidx.browser's TrustedWebActivityServiceConnectionPool: the app's DispatchRunnable5 calls
// its static a(pool, uri), a lambda accessor the app's build made, which the library does not expose (and
// androidx.browser:browser 1.4.0 is not found on the registry here). Nothing posts that runnable; it does nothing.
package androidx.browser.trusted;

import android.net.Uri;

public class TrustedWebActivityServiceConnectionPool {
    public static void a(TrustedWebActivityServiceConnectionPool p0, Uri p1) {
    }
}
