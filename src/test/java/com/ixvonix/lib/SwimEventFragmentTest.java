package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.coloring.book.paint.by.number.sing2.R;
import com.norsalix.art.AppHost;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;

import com.norsalix.art.model.PaintingTaskBrief;

import java.util.ArrayList;
import java.util.List;
import java.time.Duration;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The swim event shows the server's pictures; an unlocked one opens for painting and its finish counts for the event. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SwimEventFragmentTest {
    @Rule
    public final AppHost host = new AppHost();

    @Before
    @After
    public void forgetTheEventList() {
        PaintingTaskRepository.PaintingTasks.getTaskListStates().keySet().removeAll(List.of("ovHt2bYTjV"));
    }

    @Test
    public void unlockedPictureOpensAndItsFinishCounts() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CompletableFuture.runAsync(() -> PaintingTaskHelper.deleteExecuteState("flag")).get();
        // What the start button's draw stores for the second picture.
        PrefsUtil.putStringSet(activity, "prefSwimTaskUnlockIdSet", Collections.singleton("flag"));
        SwimEventFragment fragment = new SwimEventFragment();
        fragment.show(activity.getSupportFragmentManager(), "swim_event");
        AppHost.run(Duration.ofMillis(500));
        AppHost.await(() -> !fragment.pendingCards.isEmpty());
        assertEquals(Set.of("house", "flag", "diamond"), PrefsUtil.getStringSet(activity, "prefSwimTaskIdSet"));
        View first = fragment.requireView().findViewById(R.id.swim_card_item_1);
        View second = fragment.requireView().findViewById(R.id.swim_card_item_2);
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_lock).getVisibility());
        assertFalse(first.isEnabled());
        assertEquals(View.GONE, second.findViewById(R.id.iv_lock).getVisibility());
        assertTrue(second.isEnabled());
        assertEquals("no congratulations while pictures stay locked", View.GONE, fragment.requireView().findViewById(R.id.tv_congrats).getVisibility());

        AppHost.touch(second);
        Intent painting = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaintingTaskActivity.class.getName(), painting.getComponent().getClassName());
        assertEquals("flag", painting.getStringExtra("extra_id"));

        // The finish screen of that picture counts it for the swim event.
        host.start(TaskFinishedWithRecommendListActivity.createIntent(activity, "flag", "swim_event", 0, "", "", "", "", "", true));
        assertEquals(Set.of("flag"), PrefsUtil.getStringSet(activity, "prefSwimTaskFinishedIdSet"));
    }

    /** The draw's highlight sweeps the cards and stops on the last; the card it stops on is the one shown and unlocked. */
    @Test
    public void theDrawUnlocksTheCardItStopsOn() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SwimEventFragment fragment = new SwimEventFragment();
        fragment.show(activity.getSupportFragmentManager(), "swim_event");
        AppHost.run(Duration.ofMillis(500));
        AppHost.await(() -> fragment.pendingCards.size() >= 2);
        List<kotlin.Pair<PaintingTaskBrief, View>> sweep = new ArrayList<>(fragment.pendingCards.subList(0, 2));
        String last = sweep.get(1).getFirst().getId();

        new SwimPlaySelectAnimations(sweep, new ValueHolder<>(), new ValueHolder<>(), new ValueHolder<>(), new ValueHolder<>(), fragment, activity)
                .launchIn(CoroutineScopeFactory.create(CoroutineBuilders.getDefaultDispatcher()));
        AppHost.await(() -> fragment.getChildFragmentManager().findFragmentByTag("unlock_swim_card") != null);
        DialogFragment dialog = (DialogFragment) fragment.getChildFragmentManager().findFragmentByTag("unlock_swim_card");
        assertEquals(last, dialog.requireArguments().getString("task_id"));
        assertEquals(Set.of(last), PrefsUtil.getStringSet(activity, "prefSwimTaskUnlockIdSet"));
    }

    /** Start and Get more are buttons that hold their words: a touch on Start (no stars yet) says so, one on Get more shows the guide. */
    @Test
    public void startAndGetMoreHoldTheirWordsAndWork() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SwimEventFragment fragment = new SwimEventFragment();
        fragment.show(activity.getSupportFragmentManager(), "swim_event");
        AppHost.run(Duration.ofMillis(500));
        View start = fragment.requireView().findViewById(R.id.cl_start);
        View getMore = fragment.requireView().findViewById(R.id.cl_get_more);
        assertEquals(List.of(activity.getString(R.string.swim_start)), AppHost.visibleTexts(start));
        assertEquals(List.of(activity.getString(R.string.get_more)), AppHost.visibleTexts(getMore));

        AppHost.touch(start);
        assertEquals(activity.getString(R.string.toast_message_swim_start_not_enough), ShadowToast.getTextOfLatestToast());
        AppHost.touch(getMore);
        if (SwimEventFragment.Companion.isEventActive()) {
            assertTrue("Get more leads to the event's pictures", fragment.isRemoving() || fragment.getDialog() == null);
        } else {
            DialogFragment guide = (DialogFragment) fragment.getChildFragmentManager().findFragmentByTag("swim_event_guide");
            assertTrue("Get more shows the guide", guide != null);
            assertEquals("the guide's button names its video", List.of(activity.getString(R.string.watch_ad_button_watch_ad)),
                    AppHost.visibleTexts(guide.requireView().findViewById(R.id.tv_btn)));
        }
    }

    /** With the nine pictures finished, the event offers its gift once, by a button that says Get and closes the offer. */
    @Test
    public void nineFinishedPicturesOfferTheGiftByItsGetButton() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PrefsUtil.putStringSet(activity, "prefSwimTaskFinishedIdSet", Set.of("a", "b", "c", "d", "e", "f", "g", "h", "i"));
        SwimEventFragment fragment = new SwimEventFragment();
        fragment.show(activity.getSupportFragmentManager(), "swim_event");
        AppHost.run(Duration.ofMillis(500));
        DialogFragment gift = (DialogFragment) fragment.getChildFragmentManager().findFragmentByTag("swim_event_reward");
        View get = gift.requireView().findViewById(R.id.tv_btn);
        assertEquals(List.of(activity.getString(R.string.get)), AppHost.visibleTexts(get));
        AppHost.touch(get);
        assertTrue("Get closes the offer", gift.getDialog() == null || !gift.getDialog().isShowing());
    }
}
