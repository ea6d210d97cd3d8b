package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class PrefsUtilTest {

    @Test
    public void settingWrittenWithoutContextIsTheOneTheScreensRead() {
        Context app = RuntimeEnvironment.getApplication();

        // The painting screen's highlight pattern, written as DispatchingClickListener3 does.
        PrefsUtil.putInt(4, "prefHighlightAreaPattern");

        assertEquals(4, app.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                .getInt("prefHighlightAreaPattern", 3));
        assertEquals(4, MiscPref.getInt(app, 3, "prefHighlightAreaPattern"));
    }

    @Test
    public void storedSetChangesOnlyWhenWrittenBack() {
        Context app = RuntimeEnvironment.getApplication();
        PrefsUtil.putStringSet(app, "prefTaskIdSetShownEnterAd", Set.of("a"));

        Set<String> shown = PrefUtils.getStringSet(app, "prefTaskIdSetShownEnterAd");
        shown.add("b");
        assertFalse(PrefsUtil.getStringSet(app, "prefTaskIdSetShownEnterAd").contains("b"));

        PrefUtils.putStringSet(app, "prefTaskIdSetShownEnterAd", shown);
        assertTrue(PrefsUtil.getStringSet(app, "prefTaskIdSetShownEnterAd").contains("b"));
    }
}
