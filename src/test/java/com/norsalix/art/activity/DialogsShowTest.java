package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import android.os.Bundle;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import com.coloring.book.paint.by.number.sing2.R;
import com.ixvonix.lib.WatchAdDialog;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import com.ixvonix.lib.BillingClientLifecycle;
import com.ixvonix.lib.LuckyBoxRewardDialog;
import com.ixvonix.lib.TaskDetailDialog;
import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;
import com.norsalix.art.AppHost;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

/** Each dialog class of the app shows over a screen of the app, its layout inflated and its views found. */
@RunWith(RobolectricTestRunner.class)
public class DialogsShowTest {
    /** Points the app at the content server's replacement. */
    @Rule
    public final AppHost server = new AppHost();

    /** The app's own concrete DialogFragment and Dialog classes, as built. */
    private static List<Class<?>> dialogClasses() throws Exception {
        List<Class<?>> out = new ArrayList<>();
        for (String pkg : new String[] {"com/ixvonix/lib", "com/norsalix/art"}) {
            Path root = new File("target/classes").toPath();
            try (Stream<Path> files = Files.walk(root.resolve(pkg))) {
                for (Path file : (Iterable<Path>) files::iterator) {
                    String name = root.relativize(file).toString();
                    if (!name.endsWith(".class") || name.contains("$")) continue;
                    Class<?> cls = Class.forName(name.replace(".class", "").replace('/', '.'), false, DialogsShowTest.class.getClassLoader());
                    if ((DialogFragment.class.isAssignableFrom(cls) || Dialog.class.isAssignableFrom(cls))
                            && !Modifier.isAbstract(cls.getModifiers())) {
                        out.add(cls);
                    }
                }
            }
        }
        return out;
    }

    /** What a caller hands a dialog: the screen as context, listeners that answer nothing, plain values elsewhere. */
    private static Object argument(Class<?> t, Activity screen) {
        if (Context.class.isAssignableFrom(t)) return screen;
        if (t.isInterface()) {
            return Proxy.newProxyInstance(t.getClassLoader(), new Class<?>[] {t}, (proxy, method, args) -> {
                Class<?> r = method.getReturnType();
                return method.getName().equals("equals") ? proxy == args[0] : method.getName().equals("hashCode") ? 0
                        : r == boolean.class ? false : r == int.class ? 0 : r == long.class ? 0L : r == float.class ? 0f : null;
            });
        }
        return t == boolean.class ? false : t == int.class ? 0 : t == long.class ? 0L : t == float.class ? 0f
                : t == String.class ? "" : null;
    }

    private static Object create(Class<?> cls, Activity screen) throws Exception {
        Constructor<?> c = cls.getConstructors()[0];
        for (Constructor<?> other : cls.getConstructors()) {
            if (other.getParameterCount() < c.getParameterCount()) c = other;
        }
        Object[] args = new Object[c.getParameterCount()];
        for (int i = 0; i < args.length; i++) {
            args[i] = argument(c.getParameterTypes()[i], screen);
        }
        return c.newInstance(args);
    }

    @Test
    public void everyDialogShows() throws Exception {
        List<String> failed = new ArrayList<>();
        List<Class<?>> classes = dialogClasses();
        for (Class<?> cls : classes) {
            ActivityController<SettingsActivity> host = Robolectric.buildActivity(SettingsActivity.class).setup();
            FragmentActivity screen = host.get();
            try {
                Object dialog = create(cls, screen);
                if (dialog instanceof DialogFragment) {
                    // The arguments their callers give the dialogs that close or fail without them.
                    if (dialog instanceof TaskDetailDialog) {
                        ((DialogFragment) dialog).setArguments(TaskDetailDialog.Companion.newInstance("house", null).getArguments());
                    } else if (dialog instanceof LuckyBoxRewardDialog) {
                        Bundle reward = new Bundle();
                        reward.putInt("extra_reward_type", 0);
                        reward.putInt("extra_reward_count", 5);
                        ((DialogFragment) dialog).setArguments(reward);
                    }
                    ((DialogFragment) dialog).show(screen.getSupportFragmentManager(), "dialog");
                } else {
                    ((Dialog) dialog).show();
                }
                // Task by task: a dialog that pulses a button asks for every frame and never lets the looper idle.
                AppHost.run(java.time.Duration.ofSeconds(3));
                host.close();
            } catch (Throwable t) {
                t.printStackTrace();
                failed.add(cls.getName() + ": " + t);
                try {
                    host.close();
                } catch (Throwable ignored) {
                    // the dialog's fault is counted above
                }
            }
        }
        assertEquals(String.join("\n", failed), 0, failed.size());
    }

    /**
     * The watch-a-video dialog of each of its layouts (a locked picture, a hint at 0, edges first, any other): each choice
     * shows once, as one control holding its words, and a touch on it does what it says.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void eachWatchAdDialogShowsEachChoiceOnceAsOneControl() throws Exception {
        int[] choices = {R.id.cl_watch_ad, R.id.cl_watch, R.id.cl_use_diamond, R.id.cl_unlock_all, R.id.cl_remove_ad_button};
        List<String> answers = Arrays.asList("onWatchAdClick", "onWatchAdClick", "consumeDiamond", "onUnlockAllClick", "onStoreClick");
        AppHost.createProviders(org.robolectric.RuntimeEnvironment.getApplication());
        // Play's prices, as the app has them by the time a picture or a hint asks for a video.
        AppHost.await(() -> BillingClientLifecycle.getInstance() != null && BillingClientLifecycle.getInstance().getProductDetails().containsKey("6.99_remove_ads"));
        for (String preview : new String[] {"unlock_pics", "get_hint_when_painting", "edge_first", "other"}) {
            for (int c = 0; c < choices.length; c++) {
                FragmentActivity screen = Robolectric.buildActivity(SettingsActivity.class).setup().get();
                List<String> calls = new ArrayList<>();
                WatchAdDialog dialog = WatchAdDialog.newInstance(preview);
                dialog.setListener((WatchAdDialog.RewardCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                        new Class<?>[] {WatchAdDialog.RewardCallback.class}, (proxy, method, args) -> {
                            calls.add(method.getName());
                            return method.getReturnType() == boolean.class ? method.getName().equals("isAdReady") : null;
                        }));
                dialog.show(screen.getSupportFragmentManager(), "ad");
                AppHost.run(Duration.ofMillis(500));
                View window = dialog.requireDialog().getWindow().getDecorView();
                List<String> texts = AppHost.visibleTexts(window);
                assertEquals(preview + " shows each word once: " + texts, new HashSet<>(texts).size(), texts.size());
                assertEquals(Arrays.asList(screen.getString(R.string.reward_remove_ads), "$6.99"), AppHost.visibleTexts(window.findViewById(R.id.cl_remove_ad_button)));
                View watch = window.findViewById(R.id.cl_watch_ad), watchToo = window.findViewById(R.id.cl_watch);
                assertTrue(preview + " shows one watch control", watch.isShown() != watchToo.isShown());
                if (c == 0) {
                    Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
                    window.draw(new Canvas(shot));
                    new File("target/look").mkdirs();
                    try (FileOutputStream out = new FileOutputStream("target/look/watch_ad_" + preview + ".png")) {
                        shot.compress(Bitmap.CompressFormat.PNG, 100, out);
                    }
                }
                View choice = window.findViewById(choices[c]);
                if (choice.isShown() || c > 1) { // a watch control, else each choice shows
                    calls.clear();
                    AppHost.touch(choice);
                    assertTrue(preview + " " + window.getResources().getResourceEntryName(choices[c]) + " " + calls, calls.contains(answers.get(c)));
                }
            }
        }
    }
}
