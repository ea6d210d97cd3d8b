package com.norsalix.art;

import android.app.Activity;
import java.io.File;
import java.time.Duration;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The README's start command: runs the app as the launcher would and reports what it reached. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /** Also points the app's hosts at the content server's replacement on this machine. */
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void start() throws Exception {
        System.out.println("application: " + org.robolectric.RuntimeEnvironment.getApplication().getClass().getName());
        Activity top = host.launch(Duration.ofSeconds(8));
        System.out.println("activity on top: " + top.getClass().getName());
        for (String text : AppHost.visibleTexts(top.getWindow().getDecorView())) {
            System.out.println("  text: " + text);
        }
        File png = AppHost.screenshot(top, new File("target/start/screen.png"));
        System.out.println("screenshot: " + png.getAbsolutePath());
    }
}
