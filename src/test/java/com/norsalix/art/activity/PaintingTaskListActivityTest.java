package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.LinearLayout;
import com.coloring.book.paint.by.number.sing2.R;
import com.ixvonix.lib.TabListManager;
import com.ixvonix.lib.TaskTabInfo;
import com.norsalix.art.AppHost;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The main screen's tab bar: one tab per listed page, one shown; a tap on another tab shows it. */
@RunWith(RobolectricTestRunner.class)
public class PaintingTaskListActivityTest {
    @Rule
    public final AppHost host = new AppHost();

    @BeforeClass
    public static void contentServer() throws Exception {
        System.setProperty("contentServer.url", contentserver.ContentServer.shared().url());
    }

    @Test
    public void tabBarFollowsTheTabList() throws Exception {
        PaintingTaskListActivity screen = (PaintingTaskListActivity) host.launch(Duration.ofSeconds(8));
        List<TaskTabInfo> tabs = TabListManager.INSTANCE.getTabsLiveData().getValue();
        LinearLayout bar = screen.findViewById(R.id.ll_tab_container);
        assertEquals(tabs.size(), bar.getChildCount());
        assertEquals(1, activatedCount(bar));

        TaskTabInfo other = tabs.get(0) == screen.currentTab ? tabs.get(1) : tabs.get(0);
        screen.findTabView(other).performClick();
        ShadowLooper.idleMainLooper();
        assertSame(other, screen.currentTab);
        assertEquals(1, activatedCount(bar));

        // The same list again rebuilds nothing: the bar keeps its views and the shown tab.
        View first = bar.getChildAt(0);
        TabListManager.INSTANCE.getTabsLiveData().setValue(new ArrayList<>(tabs));
        ShadowLooper.idleMainLooper();
        assertSame(first, bar.getChildAt(0));
        assertSame(other, screen.currentTab);
    }

    private static int activatedCount(LinearLayout bar) {
        int n = 0;
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i).isActivated()) n++;
        }
        return n;
    }
}
