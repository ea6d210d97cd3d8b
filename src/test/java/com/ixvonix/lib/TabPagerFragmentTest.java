package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.coloring.book.paint.by.number.sing2.R;
import com.norsalix.art.AppHost;
import com.norsalix.art.activity.BadgeEventActivity;
import com.norsalix.art.activity.CardEventActivity;
import com.norsalix.art.activity.EventStoreActivity;
import com.norsalix.art.activity.PuzzleEventActivity;
import com.norsalix.art.activity.ScratchcardEventActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The Events tab lists the server's events and a click on each opens that event's screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class TabPagerFragmentTest {
    /** Points the app at the content server's replacement. */
    @Rule
    public final AppHost host = new AppHost();

    @Before
    @After
    public void forgetTheEventList() {
        PaintingTaskRepository.PaintingTasks.getTaskListStates().keySet().removeAll(List.of("5iKwYwQcOQ", "ovHt2bYTjV", "G23Y4ePCef", FuriousRacingEventDialog2.TASK_CATEGORY_KEY));
    }

    @Test
    public void eachEventOfTheServerOpensFromTheTab() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TabPagerFragment fragment = new TabPagerFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        AppHost.await(() -> !fragment.puzzleEventStates.isEmpty());
        AppHost.run(Duration.ofMillis(500));
        View root = fragment.requireView();
        assertEquals(View.VISIBLE, fragment.clCardEventContainer.getVisibility());
        assertEquals(View.VISIBLE, fragment.clThemeEventContainer.getVisibility());
        assertEquals(View.GONE, fragment.loadingView.getVisibility());

        AppHost.touch(root.findViewById(R.id.cl_card_event_first_container));
        Intent card = shadowOf(activity).getNextStartedActivity();
        assertEquals(CardEventActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("winter_cards", card.getStringExtra("extra_id"));

        AppHost.touch(root.findViewById(R.id.cl_theme_event_container));
        Intent puzzle = shadowOf(activity).getNextStartedActivity();
        assertEquals(PuzzleEventActivity.class.getName(), puzzle.getComponent().getClassName());
        assertEquals("spring_puzzle", puzzle.getStringExtra("id"));

        // The card events after the first one are the app's own events, each in its dialog.
        List<String> dialogs = Arrays.asList("princess_event", "swim_event", "constellations", "journey", "furious_racing_event");
        for (int i = 0; i < dialogs.size(); i++) {
            clickItem(fragment.rvCardEventList, i, fragment);
            DialogFragment dialog = (DialogFragment) fragment.getChildFragmentManager().findFragmentByTag(dialogs.get(i));
            assertNotNull(dialogs.get(i), dialog);
            dialog.dismissAllowingStateLoss();
            AppHost.run(Duration.ofMillis(200));
        }
        // The scratchcard comes with the card events.
        clickItem(fragment.rvCardEventList, 6, fragment);
        assertEquals(ScratchcardEventActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        clickItem(root.findViewById(R.id.rv_theme_event_list), 0, fragment);
        Intent badge = shadowOf(activity).getNextStartedActivity();
        assertEquals(BadgeEventActivity.class.getName(), badge.getComponent().getClassName());
        assertEquals("garden_badge", badge.getStringExtra("id"));

        AppHost.touch(root.findViewById(R.id.iv_buy_coupon_float_button));
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(EventStoreActivity.class.getName(), store.getComponent().getClassName());
    }

    @Test
    public void moreListsTheEventsAndOpensOne() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TabPagerFragment fragment = new TabPagerFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View more = fragment.requireView().findViewById(R.id.tv_more);
        AppHost.await(() -> more.isShown() && more.getHeight() > 0);
        AppHost.touch(more);
        Intent card = openFirstOfTheList(fragment, "winter_cards", activity);
        assertEquals(CardEventActivity.class.getName(), card.getComponent().getClassName());

        AppHost.touch(fragment.requireView().findViewById(R.id.tv_puzzle_more));
        Intent badge = openFirstOfTheList(fragment, "garden_badge", activity);
        assertEquals(BadgeEventActivity.class.getName(), badge.getComponent().getClassName());
    }

    /**
     * The card events' list from More handles its loaded list once: each time an event opened from it is closed, the
     * screen below (paused and stopped while the event showed) resumes without handling that list again; its rows still open.
     */
    @Test
    public void moreListIsHandledOnceAfterReturnsFromAnEvent() throws Exception {
        AppCompatActivity activity = (AppCompatActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), AppCompatActivity.class));
        TabPagerFragment fragment = new TabPagerFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View more = fragment.requireView().findViewById(R.id.tv_more);
        AppHost.await(() -> more.isShown() && more.getHeight() > 0);
        AppHost.touch(more);
        AppHost.run(Duration.ofMillis(200));
        CardEventHistoryFragment history = (CardEventHistoryFragment) fragment.getChildFragmentManager().findFragmentByTag("card_event_history");
        AppHost.await(() -> history.cardEventListAdapter.getItemCount() != 0);
        AppHost.run(Duration.ofMillis(200));
        int[] handled = {0};
        history.cardEventListAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                handled[0]++;
            }
        });
        int position = 0;
        while (!history.cardEventListAdapter.eventItems.get(position).getId().equals("winter_cards")) {
            position++;
        }
        for (int i = 0; i < 3; i++) {
            clickItem(history.rvCardEventList, position, fragment);
            Intent card = shadowOf(activity).getNextStartedActivity();
            assertEquals(CardEventActivity.class.getName(), card.getComponent().getClassName());
            CardEventActivity screen = host.open(card, s -> s.eventInfo != null);
            AppHost.touch(screen.ivClose);
            AppHost.run(Duration.ofMillis(200));
            assertTrue(history.isResumed());
        }
        assertEquals("list changes handled after the first load", 0, handled[0]);
    }

    /** Waits for the open history list, clicks its row of the event and closes the list. */
    private static Intent openFirstOfTheList(TabPagerFragment fragment, String id, AppCompatActivity activity) throws InterruptedException {
        AppHost.run(Duration.ofMillis(200));
        CardEventHistoryFragment history = (CardEventHistoryFragment) fragment.getChildFragmentManager().findFragmentByTag("card_event_history");
        AppHost.await(() -> history.cardEventListAdapter.getItemCount() != 0);
        int position = 0;
        while (!history.cardEventListAdapter.eventItems.get(position).getId().equals(id)) {
            position++;
        }
        clickItem(history.rvCardEventList, position, fragment);
        history.dismissAllowingStateLoss();
        AppHost.run(Duration.ofMillis(200));
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void clickItem(RecyclerView list, int position, TabPagerFragment fragment) {
        list.scrollToPosition(position);
        AppHost.run(Duration.ofMillis(200));
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("item " + position, holder);
        // as a finger scrolls the tab down to the list
        holder.itemView.requestRectangleOnScreen(new android.graphics.Rect(0, 0, holder.itemView.getWidth(), holder.itemView.getHeight()), true);
        AppHost.touch(holder.itemView);
        AppHost.run(Duration.ofMillis(200));
    }

    /** The tab's recommended event (the app's own key when the config names none) shows its name and opens. */
    @Test
    public void theRecommendedEventShowsAndOpens() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TabPagerFragment fragment = new TabPagerFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View card = fragment.requireView().findViewById(R.id.cl_recommend_event_first_container);
        android.widget.TextView title = card.findViewById(R.id.tv_title);
        AppHost.await(() -> "Autumn cards".contentEquals(title.getText()) && card.isShown() && card.getHeight() > 0);
        assertEquals("Autumn cards", title.getText().toString());

        AppHost.touch(card);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(CardEventActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("tNw9z9He_V", opened.getStringExtra("extra_id"));
    }
}
