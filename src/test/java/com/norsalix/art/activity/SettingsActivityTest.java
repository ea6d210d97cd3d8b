package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.coloring.book.paint.by.number.sing2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A highlight style chosen in the settings' dialog is kept and shown on the settings row. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void highlightStyleChosenInItsDialogIsKeptAndShown() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.tv_highlight_areas).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        DialogFragment dialog = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("highlight_area_settings");
        assertNotNull(dialog);
        dialog.requireView().findViewById(R.id.highlight_area_grid_pink).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(4, settings.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).getInt("prefHighlightAreaPattern", 3));
        ImageView thumb = settings.findViewById(R.id.iv_highlight_areas_thumb);
        assertEquals(R.drawable.icon_settings_highlight_area_grid_pink, shadowOf(thumb.getDrawable()).getCreatedFromResId());
    }
}
