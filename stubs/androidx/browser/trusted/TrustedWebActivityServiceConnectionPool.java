// Stand-in for the androidx.browser (not served): only the members the app's dispatchers call; nothing runs, no ad fills.
package androidx.browser.trusted;

import android.net.Uri;

public class TrustedWebActivityServiceConnectionPool {
    public static void a(TrustedWebActivityServiceConnectionPool p0, Uri p1) {
    }
}
