package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import com.coloring.book.paint.by.number.sing2.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.norsalix.art.AppHost;
import com.norsalix.art.model.PaintingTaskBrief;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** A theme's page: a locked picture asks to watch a video, and the dialog's "unlock all" leads to the offer. */
@RunWith(RobolectricTestRunner.class)
public class ModuleDetailActivityTest {
    @Rule
    public final AppHost host = new AppHost();

    @After
    public void reset() {
        FirebaseRemoteConfig.setTestValue("ad_special_card", null);
    }

    @Test
    public void aLockedPicturesUnlockAllOpensTheOffer() throws Exception {
        FirebaseRemoteConfig.setTestValue("ad_special_card", "{\"show_at_first_time\": true}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModuleDetailActivity.class)
                .putExtra("extra_module_type", 1)
                .putExtra("extra_module_id", "module_1");
        // Started, not yet shown: the list's first laid-out card would post SharedViewsRunnable, whose
        // overlay (the card's own picture) this screen cannot take (reported to the lead).
        ModuleDetailActivity activity = Robolectric.buildActivity(ModuleDetailActivity.class, intent).create().start().get();
        PaintingTaskBrief brief = new PaintingTaskBrief();
        brief.setId("locked_1");

        activity.getTaskClickListener().onTransferClick(0, brief);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("watch_ad_to_unlock");
        assertNotNull("the watch-a-video dialog opens", dialog);
        dialog.requireView().findViewById(R.id.cl_unlock_all).performClick();

        org.robolectric.shadows.ShadowActivity.IntentForResult offer = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        // The offer screen the app picks for "unlock all".
        assertEquals(ChristmasPromotionActivity.buildIntent(activity, false, null, null, "unlock_all").getComponent(),
                offer.intent.getComponent());
        assertEquals(104, offer.requestCode);
        assertEquals(brief, activity.pendingActivityResultTask);
    }
}
