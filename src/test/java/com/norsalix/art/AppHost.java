package com.norsalix.art;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.ixvonix.lib.PaintingTaskRepository;
import com.ixvonix.lib.TaskTabInfo;
import com.norsalix.art.activity.PaintingTaskListActivity;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * The host's part of a start under Robolectric: what Android's launcher and system would do (and a user's taps to reach
 * a screen), no app logic.
 * As a test rule it ends the activities it started after the test, as the system does when the app's process goes,
 * and the process's loaded lists go with them.
 */
public final class AppHost extends org.junit.rules.ExternalResource {
    static {
        // The app's hosts point at the content server's replacement before any test reaches the API
        // (RequestManager keeps the first address it is asked for).
        if (System.getProperty("contentServer.url") == null) {
            try {
                System.setProperty("contentServer.url", contentserver.ContentServer.shared().url());
            } catch (IOException e) {
                throw new ExceptionInInitializerError(e);
            }
        }
    }

    /** Every activity started, in order. */
    public final List<Activity> started = new ArrayList<>();
    /** The task's back stack: the activities not yet destroyed, the top one last. */
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();
    private final List<Intent> intents = new ArrayList<>();
    /** The device's uptime when the last test ended. */
    private static long uptime;
    /** The host of the running test: the looper runs below reach its back stack. */
    private static AppHost current;

    /**
     * Uptime never runs back, while Robolectric starts each test's clock anew (the frames' clock would wait for the last test's time).
     * The device has free storage and memory as a phone has (Robolectric's reports none).
     */
    @Override
    protected void before() {
        current = this;
        if (uptime > SystemClock.uptimeMillis()) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(uptime - SystemClock.uptimeMillis()));
        }
        android.content.Context app = RuntimeEnvironment.getApplication();
        ShadowStatFs.registerStats(app.getExternalFilesDir(null), 1 << 20, 1 << 19, 1 << 19);
        ShadowStatFs.registerStats(app.getFilesDir(), 1 << 20, 1 << 19, 1 << 19);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4L << 30;
        memory.availMem = 2L << 30;
        Shadows.shadowOf((ActivityManager) app.getSystemService(android.content.Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // With 4 GB it is no low-end device (the app's start may have read Robolectric's memory, none, before this).
        com.norsalix.art.PaintingApplication.Companion.setLowEndDevice(false);
        // A new process loads the module list afresh, as its repository's construction does (an earlier test's
        // load may never have come back to it, and a list left loading ignores every later refresh).
        if (PaintingTaskRepository.PaintingTasks.getModuleListLazy().isInitialized()) {
            PaintingTaskRepository.moduleListRepo().getModuleListLiveData().setValue(null);
            PaintingTaskRepository.moduleListRepo().refreshTaskList(true);
        }
    }

    @Override
    protected void after() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            controllers.get(i).close();
        }
        controllers.clear();
        intents.clear();
        current = null;
        uptime = Math.max(uptime, SystemClock.uptimeMillis());
        // The lists and events the process had loaded go with it (a screen closed mid-load left its list loading for the next test).
        PaintingTaskRepository.PaintingTasks.getTaskListStates().clear();
        PaintingTaskRepository.PaintingTasks.getModuleStates().clear();
        PaintingTaskRepository.PaintingTasks.getModuleEventStates().clear();
        PaintingTaskRepository.PaintingTasks.getRecTaskStates().clear();
        PaintingTaskRepository.PaintingTasks.getCardEventStates().clear();
        PaintingTaskRepository.PaintingTasks.getPuzzleEventStates().clear();
        PaintingTaskRepository.PaintingTasks.getBadgeEventStates().clear();
        // So do the tasks it was working on (a delete whose end the test did not wait for left its picture busy for good).
        try {
            java.lang.reflect.Field ids = com.ixvonix.lib.ExecutingTaskSet.class.getDeclaredField("ids");
            java.lang.reflect.Field data = com.ixvonix.lib.ExecutingTaskSet.class.getDeclaredField("data");
            ids.setAccessible(true);
            data.setAccessible(true);
            ((java.util.Set<?>) ids.get(PaintingTaskRepository.PaintingTasks.getExecutingTaskSet())).clear();
            ((androidx.lifecycle.MutableLiveData<java.util.Set<String>>) data.get(PaintingTaskRepository.PaintingTasks.getExecutingTaskSet()))
                    .setValue(java.util.Collections.emptySet());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        com.ixvonix.lib.PaintingTaskHost.instance = null;
        // The process's view-model factory goes too (it keeps the application it was made with, which the next test replaces).
        try {
            java.lang.reflect.Field factory = androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
            factory.setAccessible(true);
            factory.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the manifest's launcher activity, then each activity that the app asks for, until it settles. */
    public Activity launch(Duration settle) throws ClassNotFoundException {
        android.content.Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launcher == null) {
            throw new IllegalStateException("the manifest names no launcher activity");
        }
        createProviders(app);
        return follow(launcher, settle);
    }

    /** The system creates the manifest's content providers when the app's process starts. */
    @SuppressWarnings("unchecked")
    public static void createProviders(android.content.Context app) throws ClassNotFoundException {
        android.content.pm.ProviderInfo[] providers;
        try {
            providers = app.getPackageManager().getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PROVIDERS).providers;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        for (android.content.pm.ProviderInfo info : providers == null ? new android.content.pm.ProviderInfo[0] : providers) {
            Robolectric.buildContentProvider((Class<android.content.ContentProvider>) Class.forName(info.name)).create(info);
        }
    }

    public Activity follow(Intent intent, Duration settle) throws ClassNotFoundException {
        Intent next = intent;
        Activity top = null;
        for (int i = 0; i < 10 && next != null; i++) {
            top = start(next);
            next = settle(settle);
        }
        return top;
    }

    @SuppressWarnings("unchecked")
    public Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> below = controllers.isEmpty() ? null : controllers.get(controllers.size() - 1);
        if (below != null) {
            below.pause();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        if (below != null) {
            below.stop();
        }
        controllers.add(controller);
        intents.add(intent);
        started.add(controller.get());
        return controller.get();
    }

    /**
     * As the system does with finished activities: the top one is paused, the one below gets its result (if it asked for one),
     * restarts and resumes, then the finished one stops; each finished one is destroyed.
     */
    private void endFinished() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = controllers.get(i);
            if (!controller.get().isFinishing()) {
                continue;
            }
            boolean top = i == controllers.size() - 1;
            Intent intent = intents.remove(i);
            controllers.remove(i);
            if (top) {
                controller.pause();
                if (i > 0) {
                    ActivityController<? extends Activity> below = controllers.get(i - 1);
                    ShadowActivity result = Shadows.shadowOf(controller.get());
                    try {
                        Shadows.shadowOf(below.get()).receiveResult(intent, result.getResultCode(), result.getResultIntent());
                    } catch (NullPointerException e) {
                        if (e.getMessage() == null || !e.getMessage().startsWith("No intent matches")) {
                            throw e;
                        }
                        // started without a request code: no result goes back
                    }
                    below.restart().resume();
                }
                controller.stop();
            }
            controller.destroy();
        }
    }

    /** Runs the main looper over the given time; answers the next activity the app started, if any. */
    public Intent settle(Duration time) {
        long step = 100;
        for (long t = 0; t < time.toMillis(); t += step) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
            endFinished();
            Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                return next;
            }
        }
        return null;
    }

    /** Starts the screen as the app asks for it, then runs the app until the screen is ready. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T open(Intent intent, Predicate<T> ready) throws ClassNotFoundException, InterruptedException {
        T screen = (T) start(intent);
        await(() -> ready.test(screen));
        return screen;
    }

    /** Draws a frame of the top window, as a display would. */
    public void drawFrame() {
        View window = controllers.get(controllers.size() - 1).get().getWindow().getDecorView();
        if (window.getWidth() > 0) {
            window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        }
    }

    /** Runs the main looper task by task for the given time (screens whose spinners ask for every frame never let it idle). */
    public static void run(Duration time) {
        ShadowLooper looper = Shadows.shadowOf(Looper.getMainLooper());
        long end = SystemClock.uptimeMillis() + time.toMillis();
        while (SystemClock.uptimeMillis() < end) {
            if (current != null) {
                current.endFinished();
            }
            long next = looper.getNextScheduledTaskTime().toMillis();
            if (next == 0 || next > end) {
                ShadowSystemClock.advanceBy(Duration.ofMillis(end - SystemClock.uptimeMillis()));
                return;
            }
            looper.runOneTask();
        }
    }

    /** Runs the main looper, giving the app's network and database threads real time, until ready holds (at most 5 s). */
    public static void await(BooleanSupplier ready) throws InterruptedException {
        await(Duration.ofSeconds(5), ready);
    }

    /** As await(ready), for at most the given time (of the app's clock and of the wall's each). */
    public static void await(Duration limit, BooleanSupplier ready) throws InterruptedException {
        for (long i = 0; i < limit.toMillis() / 25 && !ready.getAsBoolean(); i++) {
            run(Duration.ofMillis(25));
            Thread.sleep(25);
        }
    }

    /** Runs the app as await does until it starts an activity; answers what it started (null if nothing in 5 s). */
    public static Intent awaitStarted() throws InterruptedException {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Opens the main screen as the launcher does, taps the tab in its bar, then runs the app until the tab's view is ready. */
    public <V extends View> V openTab(TaskTabInfo tab, int viewId, Predicate<V> ready) throws ClassNotFoundException, InterruptedException {
        PaintingTaskListActivity main = (PaintingTaskListActivity) launch(Duration.ofSeconds(8));
        touch(main.findTabView(tab));
        V view = main.findViewById(viewId);
        await(() -> ready.test(view));
        return view;
    }

    /** The parameters the system hands a job service when it runs a scheduled job: its id and extras. */
    public static android.app.job.JobParameters jobParameters(android.app.job.JobInfo job) throws ReflectiveOperationException {
        java.lang.reflect.Constructor<?> constructor = null;
        for (java.lang.reflect.Constructor<?> c : android.app.job.JobParameters.class.getDeclaredConstructors()) {
            if (constructor == null || c.getParameterCount() > constructor.getParameterCount()) {
                constructor = c;
            }
        }
        Class<?>[] types = constructor.getParameterTypes();
        Object[] args = new Object[types.length];
        boolean idGiven = false;
        for (int i = 0; i < types.length; i++) {
            if (types[i] == int.class) {
                args[i] = idGiven ? 0 : job.getId();
                idGiven = true;
            } else if (types[i] == boolean.class) {
                args[i] = false;
            } else if (types[i] == long.class) {
                args[i] = 0L;
            } else if (types[i] == android.os.PersistableBundle.class) {
                args[i] = job.getExtras();
            }
        }
        constructor.setAccessible(true);
        return (android.app.job.JobParameters) constructor.newInstance(args);
    }

    /**
     * A finger's tap on the middle of the view: a down and an up dispatched through the window that holds it (a screen's
     * or a dialog's), so whatever lies over the view there takes the touch; then the app runs on for 300 ms.
     * Fails when the view is not shown or its middle lies outside its window.
     */
    public static void touch(View view) {
        View window = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        if (!view.isShown() || x < 0 || y < 0 || x >= window.getWidth() || y >= window.getHeight()) {
            throw new AssertionError("no finger reaches " + view + " at " + x + "," + y + " in a window of "
                    + window.getWidth() + "x" + window.getHeight() + (view.isShown() ? "" : " (not shown)"));
        }
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        run(Duration.ofMillis(300));
    }

    public static List<String> visibleTexts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    public static File screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        int w = root.getWidth() > 0 ? root.getWidth() : 1080;
        int h = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
