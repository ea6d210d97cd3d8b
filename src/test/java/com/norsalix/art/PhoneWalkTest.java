package com.norsalix.art;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.coloring.book.paint.by.number.sing2.R;
import com.ixvonix.lib.TabListManager;
import com.ixvonix.lib.TaskTabInfo;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.activity.PaintingTaskListActivity;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The ways in from the start, by touches on a phone of 360 x 740 dp. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class PhoneWalkTest {
    @Rule
    public final AppHost host = new AppHost();
    /** What the screens reached have wrong, screen by screen. */
    private final List<String> faults = new ArrayList<>();

    /**
     * Every tab of the bar, a Library picture's painting screen and its settings, and My Works' log in and settings: each control touched
     * takes the touch, and no control or text on a screen reached is 0 px, off the screen or under another control.
     */
    @Test
    public void eachWayInFromTheStartIsUsable() throws Exception {
        PaintingTaskListActivity main = (PaintingTaskListActivity) host.launch(Duration.ofSeconds(8));
        for (TaskTabInfo tab : TabListManager.INSTANCE.getTabsLiveData().getValue()) {
            press(main.findTabView(tab));
            AppHost.await(() -> main.currentTab == tab && main.currentFragment.isVisible());
            assertSame(tab, main.currentTab);
            AppHost.run(Duration.ofSeconds(1));
            assertUsable(tab.toString(), main.getWindow().getDecorView());
        }

        press(main.findTabView(TaskTabInfo.TAB_INFO_LIBRARY));
        RecyclerView[] list = new RecyclerView[1];
        AppHost.await(() -> (list[0] = shownList(main.currentFragment.requireView())) != null && list[0].getChildCount() > 0);
        press(list[0].getChildAt(0));
        PaintingTaskActivity painting = (PaintingTaskActivity) host.start(AppHost.awaitStarted());
        AppHost.await(() -> painting.currentTask != null && !painting.isLoadingVisible());
        assertUsable("painting", painting.getWindow().getDecorView());
        press(painting.findViewById(R.id.iv_settings));
        AppHost.await(() -> settingsDialog(painting) != null && settingsDialog(painting).isShowing());
        assertUsable("painting settings", settingsDialog(painting).getWindow().getDecorView());
        settingsDialog(painting).dismiss();
        press(painting.findViewById(R.id.iv_navigation));
        AppHost.await(() -> painting.isDestroyed());

        press(main.findTabView(TaskTabInfo.TAB_INFO_LAST));
        AppHost.run(Duration.ofSeconds(1));
        press(main.currentFragment.requireView().findViewById(R.id.tv_log_in_button));
        Activity logIn = opened();
        assertUsable("log in", logIn.getWindow().getDecorView());
        logIn.onBackPressed();
        host.settle(Duration.ofSeconds(1));
        press(main.currentFragment.requireView().findViewById(R.id.iv_settings));
        assertUsable("settings", opened().getWindow().getDecorView());
        assertEquals(String.join("\n", faults), 0, faults.size());
    }

    private static android.app.Dialog settingsDialog(PaintingTaskActivity painting) {
        androidx.fragment.app.Fragment dialog = painting.getSupportFragmentManager().findFragmentByTag("painting_settings");
        return dialog == null ? null : ((androidx.fragment.app.DialogFragment) dialog).getDialog();
    }

    /** Starts the screen the last touch asked for, as the system does. */
    private Activity opened() throws Exception {
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity screen = host.start(next != null ? next : AppHost.awaitStarted());
        AppHost.run(Duration.ofSeconds(1));
        return screen;
    }

    /** A finger's tap on the control, which must be laid out on the screen and the first to take a touch at its middle. */
    private static void press(View control) throws InterruptedException {
        AppHost.await(() -> control.isShown() && control.getHeight() > 0);
        View root = control.getRootView();
        int[] at = new int[2];
        control.getLocationInWindow(at);
        View reached = topAt(root, at[0] + control.getWidth() / 2, at[1] + control.getHeight() / 2);
        assertTrue(name(control) + " takes the touch, not " + name(reached), reached == control || within(reached, control));
        AppHost.touch(control);
    }

    /** Notes each shown control, text or picture with an id that is 0 px, has its middle off the window (but in a list) or lies under another control. */
    private void assertUsable(String screen, View root) {
        check(screen, root, root);
    }

    private void check(String screen, View root, View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        boolean shows = view.isClickable() || view instanceof TextView && ((TextView) view).getText().length() > 0
                || view instanceof ImageView && ((ImageView) view).getDrawable() != null;
        if (shows && view.getId() != View.NO_ID) {
            int[] at = new int[2];
            view.getLocationInWindow(at);
            int x = at[0] + view.getWidth() / 2, y = at[1] + view.getHeight() / 2;
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                faults.add(screen + ": " + name(view) + " is 0 px");
            } else if (x < 0 || y < 0 || x >= root.getWidth() || y >= root.getHeight()) {
                if (!scrolled(view)) faults.add(screen + ": " + name(view) + " is off the screen");
            } else if (view.isClickable()) {
                View reached = topAt(root, x, y);
                if (reached != view && !within(reached, view) && !within(view, reached)) {
                    faults.add(screen + ": " + name(view) + " is under " + name(reached));
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) check(screen, root, ((ViewGroup) view).getChildAt(i));
        }
    }

    /** The clickable view that a touch at the window's point reaches first: the top child by z, then drawing order. */
    private static View topAt(View view, int x, int y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (view.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            List<View> children = new ArrayList<>();
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) children.add(((ViewGroup) view).getChildAt(i));
            children.sort(Comparator.comparing(View::getZ));
            for (int i = children.size() - 1; i >= 0; i--) {
                View reached = topAt(children.get(i), x, y);
                if (reached != null) return reached;
            }
        }
        return view.isClickable() ? view : null;
    }

    private static boolean within(View view, View group) {
        for (Object p = view == null ? null : view.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p == group) return true;
        }
        return false;
    }

    /** Inside a list or a scroller: its rows may lie beyond the window until scrolled to. */
    private static boolean scrolled(View view) {
        for (Object p = view.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p instanceof RecyclerView || p instanceof android.widget.ScrollView || p instanceof androidx.core.widget.NestedScrollView
                    || p instanceof android.widget.HorizontalScrollView || p instanceof androidx.viewpager.widget.ViewPager) return true;
        }
        return false;
    }

    private static RecyclerView shownList(View view) {
        if (view instanceof RecyclerView && view.isShown() && view.getId() == R.id.rv_painting_task_list) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = shownList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String name(View view) {
        if (view == null) return "nothing";
        String id = view.getId() == View.NO_ID ? "" : RuntimeEnvironment.getApplication().getResources().getResourceEntryName(view.getId());
        return view.getClass().getSimpleName() + (id.isEmpty() ? "" : " " + id);
    }
}
