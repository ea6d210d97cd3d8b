package com.norsalix.art;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import java.io.File;
import java.time.Duration;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The README's start command: runs the app as the launcher would, on a phone-sized screen, and reports what it reached. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class StartApp {
    /** Also points the app's hosts at the content server's replacement on this machine. */
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void start() throws Exception {
        System.out.println("application: " + org.robolectric.RuntimeEnvironment.getApplication().getClass().getName());
        Activity top = host.launch(Duration.ofSeconds(8));
        // As a user waits: until a list on screen shows its first pictures (at most 30 s).
        AppHost.await(Duration.ofSeconds(30), () -> picturesShown(top.getWindow().getDecorView()));
        // and the list's cards have faded in (its item animator starts them transparent).
        AppHost.run(Duration.ofSeconds(1));
        host.drawFrame();
        System.out.println("activity on top: " + top.getClass().getName());
        for (String text : AppHost.visibleTexts(top.getWindow().getDecorView())) {
            System.out.println("  text: " + text);
        }
        File png = AppHost.screenshot(top, new File("target/start/screen.png"));
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    /** Whether a shown list has items and its first item shows a loaded picture. */
    private static boolean picturesShown(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            return list.getChildCount() > 0 && showsPicture(list.getChildAt(0));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (picturesShown(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean showsPicture(View view) {
        if (view instanceof ImageView && view.getVisibility() == View.VISIBLE) {
            return ((ImageView) view).getDrawable() instanceof BitmapDrawable;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsPicture(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
