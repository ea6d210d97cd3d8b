package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;

import com.coloring.book.paint.by.number.sing2.R;
import com.norsalix.art.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The add-widget page: its rewards stay on offer until claimed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class AddWidgetActivityTest {

    /** The ad reward's dialog is open as the screen turns: no crash, no dead dialog; the page still offers it and a tap claims it. */
    @Test
    public void theAdRewardDialogOpenAsTheScreenTurns() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
        prefs.edit().putBoolean("prefAddWidgetAdReward", true).commit();
        ActivityController<AddWidgetActivity> controller = Robolectric.buildActivity(AddWidgetActivity.class).setup();
        AppHost.touch(controller.get().findViewById(R.id.view_ad));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        controller.recreate();
        ShadowLooper.idleMainLooper();
        AddWidgetActivity page = controller.get();
        assertNull(page.getSupportFragmentManager().findFragmentByTag("widget_ad_reward"));
        assertEquals("the re-created dialog never shows", 1, ShadowDialog.getShownDialogs().size());
        assertTrue("still offered", page.findViewById(R.id.view_ad).isSelected());

        AppHost.touch(page.findViewById(R.id.view_ad));
        AppHost.touch(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse("claimed", page.findViewById(R.id.view_ad).isSelected() || prefs.getBoolean("prefAddWidgetAdReward", true));
    }
}
