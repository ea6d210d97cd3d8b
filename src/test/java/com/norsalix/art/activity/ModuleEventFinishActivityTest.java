package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import com.coloring.book.paint.by.number.sing2.R;
import com.ixvonix.lib.DiamondsManager;
import com.norsalix.art.AppHost;
import java.io.File;
import java.time.Duration;
import java.util.Collections;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** A module event's finish screen shows its Claim as a button; a finger's tap on it grants the group's diamonds and closes the screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ModuleEventFinishActivityTest {
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void itsClaimIsAButtonThatGrantsTheDiamonds() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModuleEventFinishActivity.class).putExtra("extra_module_theme_id", "garden_event")
                .putExtra("extra_subtitle", "Group finished").putExtra("extra_diamond_count", 20).putExtra("extra_group_name", "Signs");
        ModuleEventFinishActivity screen = (ModuleEventFinishActivity) host.start(intent);
        AppHost.run(Duration.ofMillis(100)); // its first frame
        AppHost.screenshot(screen, new File("target/look/module_event_finish.png"));
        View claim = screen.findViewById(R.id.next);
        assertEquals(Collections.singletonList(screen.getString(R.string.daily_rewards_claim)), AppHost.visibleTexts(claim));
        assertNotNull("Claim is drawn as a button", claim.getBackground());
        int diamonds = DiamondsManager.INSTANCE.getCount();
        AppHost.touch(claim);
        assertTrue(screen.isFinishing());
        assertEquals(diamonds + 20, DiamondsManager.INSTANCE.getCount());
    }
}
