package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import com.coloring.book.paint.by.number.sing2.R;
import com.norsalix.art.AppHost;
import java.io.File;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** With no badge yet, the badge quest's tabs read what they list, its page says it has nothing, and its Explore opens the pictures. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BadgeQuestActivityTest {
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void withNoBadgeItsExploreOpensThePictures() throws Exception {
        BadgeQuestActivity screen = host.open(BadgeQuestActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), false),
                s -> s.findViewById(R.id.cl_explore_more_button).isShown());
        AppHost.screenshot(screen, new File("target/shots/badge_quest.png"));
        List<String> texts = AppHost.visibleTexts(screen.findViewById(android.R.id.content));
        assertTrue(texts.toString(), texts.containsAll(List.of("All", "Collected", "Nothing to show")));
        AppHost.touch(screen.findViewById(R.id.cl_explore_more_button));
        Intent next = AppHost.awaitStarted();
        assertEquals(PaintingTaskListActivity.class.getName(), next.getComponent().getClassName());
    }
}
