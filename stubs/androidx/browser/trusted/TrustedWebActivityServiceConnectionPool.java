// Stand-in for androidx.browser's TrustedWebActivityServiceConnectionPool: the app's DispatchRunnable5 case 0 calls
// its static a(pool, uri), an accessor the app's minifying build made for the pool's private connect lambda.
// androidx.browser:browser is served (1.8.0), but there the class is final and the lambda private, with no such
// accessor, so the served class cannot take the call. Nothing posts that case; a does nothing.
package androidx.browser.trusted;

import android.net.Uri;

public class TrustedWebActivityServiceConnectionPool {
    public static void a(TrustedWebActivityServiceConnectionPool p0, Uri p1) {
    }
}
