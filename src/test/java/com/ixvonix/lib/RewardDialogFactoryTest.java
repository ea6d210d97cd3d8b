package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.fragment.app.FragmentActivity;
import com.coloring.book.paint.by.number.sing2.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import com.norsalix.art.AppHost;
import org.robolectric.shadows.ShadowLooper;

/** A news or check-in reward: the dialog grants it once when shown and a tap closes it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class RewardDialogFactoryTest {
    @Test
    public void adTicketRewardIsGrantedOnceAndTapCloses() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        int before = PrefsUtil.getPreferences().getInt("prefAdTicketCount", 0);

        RewardDialogFactory dialog = RewardDialogFactory.createDialog(2);
        dialog.show(activity.getSupportFragmentManager(), "reward_props");
        ShadowLooper.idleMainLooper();
        AppHost.touch(dialog.requireView().findViewById(R.id.cl_container));
        ShadowLooper.idleMainLooper();

        assertEquals(before + 2, PrefsUtil.getPreferences().getInt("prefAdTicketCount", 0));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("reward_props"));
    }
}
