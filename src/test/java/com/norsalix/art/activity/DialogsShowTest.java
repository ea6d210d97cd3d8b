package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import android.os.Bundle;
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
}
