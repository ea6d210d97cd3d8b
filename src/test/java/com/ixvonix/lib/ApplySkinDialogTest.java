package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.coloring.book.paint.by.number.sing2.R;
import com.norsalix.art.AppHost;
import com.norsalix.art.activity.SettingsActivity;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The Halloween skin dialog over the settings screen: its button applies the skin, or unlocks it by an ad. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ApplySkinDialogTest {
    @Rule
    public final AppHost server = new AppHost();

    private ApplySkinDialog show(boolean canApply, int[] finished) {
        FragmentActivity screen = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ApplySkinDialog dialog = new ApplySkinDialog();
        Bundle args = new Bundle();
        args.putBoolean("extra_can_apply", canApply);
        dialog.setArguments(args);
        dialog.setResultListener(() -> finished[0]++);
        dialog.show(screen.getSupportFragmentManager(), "apply_skin");
        AppHost.run(Duration.ofMillis(500));
        return dialog;
    }

    @Test
    public void applyTellsTheListener() {
        int[] finished = {0};
        ApplySkinDialog dialog = show(true, finished);
        View window = dialog.requireDialog().getWindow().getDecorView();
        AppHost.touch(window.findViewById(R.id.tv_submit_button));
        assertEquals("the skin is applied through the listener", 1, finished[0]);
    }

    @Test
    public void unlockWaitsForTheAdThenSaysItFailed() {
        int[] finished = {0};
        ApplySkinDialog dialog = show(false, finished);
        View window = dialog.requireDialog().getWindow().getDecorView();
        AppHost.touch(window.findViewById(R.id.tv_submit_button));
        assertTrue("the dialog stays while the unlock ad loads", dialog.isResumed());
        assertEquals(View.VISIBLE, window.findViewById(R.id.loading).getVisibility());
        // No ad fills here: after the wait the user is told the unlock failed.
        AppHost.run(Duration.ofSeconds(8));
        assertEquals(window.getResources().getString(R.string.toast_message_unlock_fail), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, window.findViewById(R.id.loading).getVisibility());
        assertEquals(0, finished[0]);
    }
}
