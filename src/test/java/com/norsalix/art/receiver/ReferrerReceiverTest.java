package com.norsalix.art.receiver;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Play's install-referrer broadcast reaches the manifest's receiver, which keeps its source as a user property. */
@RunWith(RobolectricTestRunner.class)
public class ReferrerReceiverTest {

    @Test
    public void referrerSourceIsKeptAsAUserProperty() {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
                .putExtra("referrer", "utm_source%3Dgoogle-play%26utm_medium%3Dorganic"));
        shadowOf(Looper.getMainLooper()).idle();

        List<String> kept = ShadowLog.getLogsForTag("FirebaseAnalytics").stream().map(log -> log.msg).collect(Collectors.toList());
        assertTrue(kept.toString(), kept.contains("setUserProperty utm_source=google-play"));
        assertTrue(kept.toString(), kept.contains("setUserProperty adsplayload=false"));
    }

    /** An empty referrer sets only the ad marker: it is read as no query, with no error reported. */
    @Test
    public void emptyReferrerIsNoQueryAndNoError() {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", ""));
        shadowOf(Looper.getMainLooper()).idle();

        List<String> kept = ShadowLog.getLogsForTag("FirebaseAnalytics").stream().map(log -> log.msg).collect(Collectors.toList());
        assertTrue(kept.toString(), kept.contains("setUserProperty adsplayload=false"));
        assertTrue(ShadowLog.getLogsForTag("FirebaseCrashlytics").stream().noneMatch(log -> log.throwable instanceof StringIndexOutOfBoundsException));
    }
}
