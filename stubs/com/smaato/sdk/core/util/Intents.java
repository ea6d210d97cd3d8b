// Stand-in for the Smaato SDK (not served): only the members the app's dispatchers call; nothing runs, no ad fills.
package com.smaato.sdk.core.util;

import android.content.Context;
import android.content.Intent;

public class Intents {
    public static void a(Context p0, Intent p1) {
    }
}
