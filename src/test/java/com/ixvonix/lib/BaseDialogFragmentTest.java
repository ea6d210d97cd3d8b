package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseDialogFragmentTest {

    @Test
    public void ownerIsToldWhenTheDialogGoesAway() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BaseDialogFragment2 dialog = new BaseDialogFragment2();
        int[] dismissed = {0};
        dialog.setDismissListener(() -> dismissed[0]++);

        dialog.show(activity.getSupportFragmentManager(), "event");
        shadowOf(Looper.getMainLooper()).idle();
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, dismissed[0]);
    }
}
