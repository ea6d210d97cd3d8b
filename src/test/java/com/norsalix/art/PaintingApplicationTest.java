package com.norsalix.art;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.SplashActivity;
import java.time.Duration;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: the manifest's Application, the splash as launcher, then the main screen. */
@RunWith(RobolectricTestRunner.class)
public class PaintingApplicationTest {
    @Rule
    public final AppHost host = new AppHost();

    @BeforeClass
    public static void contentServer() throws Exception {
        System.setProperty("contentServer.url", contentserver.ContentServer.shared().url());
    }

    @Test
    public void startShowsSplashThenMainScreen() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof PaintingApplication);
        Activity top = host.launch(Duration.ofSeconds(8));
        assertEquals(SplashActivity.class, host.started.get(0).getClass());
        assertEquals(PaintingTaskListActivity.class, top.getClass());
    }
}
