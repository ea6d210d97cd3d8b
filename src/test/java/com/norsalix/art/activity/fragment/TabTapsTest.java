package com.norsalix.art.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import com.coloring.book.paint.by.number.sing2.R;
import com.ixvonix.lib.EventListAdapter;
import com.ixvonix.lib.NewsAdapter;
import com.ixvonix.lib.PaintingTaskRepository;
import com.ixvonix.lib.TaskTabInfo;
import com.norsalix.art.AppHost;
import com.norsalix.art.activity.CardEventActivity;
import com.norsalix.art.activity.EventStoreActivity;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.ixvonix.lib.RankingAdapter;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Taps on the news and ranking tabs' rows: a post's heart (the like control, Liked once liked) likes it once (the server
 * keeps the like), a painting post and a ranked picture open their picture; on the Events tab, with no placeholder text at
 * rest, the recommended card and a card of the card list (its name shown within the strip) each open their own event, and
 * the puzzle events' More (one control holding its word) lists them; the Cards tab's head row opens the event store, its
 * small close mark at the row's end dismisses it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class TabTapsTest {
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void aPostsHeartLikesItOnceAndAPaintingPostOpensItsPicture() throws Exception {
        RecyclerView list = host.openTab(TaskTabInfo.TAB_INFO_NEWS_MODULE, R.id.rv_news_list,
                (RecyclerView l) -> "welcome".equals(((NewsAdapter) l.getAdapter()).news.get(0).getId()));
        host.settle(Duration.ofSeconds(1));
        View post = list.findViewHolderForAdapterPosition(0).itemView;
        View heart = post.findViewById(R.id.iv_heart);
        NewsAdapter adapter = (NewsAdapter) list.getAdapter();
        long likes = adapter.news.get(0).getLike(); // the server's 3, and those of earlier tests of this process
        Object unliked = ((ImageView) heart).getDrawable().getCurrent().getConstantState();
        assertNotEquals("the heart is the like control, not the grey of decoration", heart.getContext().getDrawable(R.drawable.placeholder_image).getConstantState(), unliked);

        AppHost.touch(heart);
        AppHost.touch(heart);
        host.settle(Duration.ofMillis(500));
        assertEquals(String.valueOf(likes + 1), ((TextView) post.findViewById(R.id.tv_heart_count)).getText().toString());
        assertTrue(heart.isSelected());
        assertNotEquals("a liked heart looks liked", unliked, ((ImageView) heart).getDrawable().getCurrent().getConstantState());

        // the list loaded again (as a pull on it does) still counts the like
        Object liked = adapter.news.get(0);
        PaintingTaskRepository.newsRepo().refreshTaskList(true);
        AppHost.await(() -> adapter.news.get(0) != liked);
        host.settle(Duration.ofMillis(500));
        post = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(String.valueOf(likes + 1), ((TextView) post.findViewById(R.id.tv_heart_count)).getText().toString());

        list.scrollToPosition(1);
        host.settle(Duration.ofSeconds(1));
        // a tap on the post away from its text, name and heart (which take their own taps)
        AppHost.touch(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_default_icon));
        Intent next = host.settle(Duration.ofSeconds(2));
        assertEquals(PaintingTaskActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("star", next.getStringExtra("extra_id"));
    }

    @Test
    public void aRankedPictureOpens() throws Exception {
        RecyclerView list = host.openTab(TaskTabInfo.TAB_INFO_RANKING, R.id.rv_ranking, (RecyclerView l) -> l.getChildCount() >= 3);
        host.settle(Duration.ofSeconds(1));
        AppHost.touch(list.findViewHolderForAdapterPosition(0).itemView);
        Intent next = host.settle(Duration.ofSeconds(2));
        assertEquals(PaintingTaskActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(((RankingAdapter) list.getAdapter()).getItem(0).getId(), next.getStringExtra("extra_id"));
    }

    @Test
    public void theEventsTabsRecommendedCardAndCardListOpenTheirEvents() throws Exception {
        View card = host.openTab(TaskTabInfo.TAB_INFO_EVENT, R.id.cl_recommend_event_first_container,
                (View c) -> "Autumn cards".contentEquals(((TextView) c.findViewById(R.id.tv_title)).getText())
                        && ((RecyclerView) ((View) c.getParent()).findViewById(R.id.rv_card_event_list)).getChildCount() > 0);
        List<String> texts = AppHost.visibleTexts(FragmentManager.findFragment(card).requireView());
        assertTrue("the Events tab shows " + texts, Collections.disjoint(texts, Arrays.asList("Title", "Duration", "Puzzle more")));
        AppHost.touch(card);
        Intent recommended = AppHost.awaitStarted();
        assertEquals(CardEventActivity.class.getName(), recommended.getComponent().getClassName());
        assertEquals("tNw9z9He_V", recommended.getStringExtra("extra_id"));

        // A finger scrolls the tab down to its card list; the first card is the princess event, shown in its dialog.
        Fragment tab = FragmentManager.findFragment(card);
        View page = tab.requireView().findViewById(R.id.scroll_view);
        RecyclerView cards = page.findViewById(R.id.rv_card_event_list);
        page.scrollTo(0, cards.getBottom());
        AppHost.run(Duration.ofMillis(300));
        EventListAdapter.EventViewHolder row = (EventListAdapter.EventViewHolder) cards.findViewHolderForAdapterPosition(0);
        AppHost.await(() -> row.getBanner().getHeight() > 0);
        assertTrue("a card row's name lies within its strip", row.getTitle().getHeight() > 0 && row.getTitle().getBottom() <= cards.getHeight());
        AppHost.touch(row.itemView);
        assertNotNull(tab.getChildFragmentManager().findFragmentByTag("princess_event"));
    }

    @Test
    public void theEventsTabsPuzzleMoreListsThePuzzleEvents() throws Exception {
        View more = host.openTab(TaskTabInfo.TAB_INFO_EVENT, R.id.ll_puzzle_event_more, (View m) -> "Spring puzzle".contentEquals(
                ((TextView) m.getRootView().findViewById(R.id.cl_theme_event_container).findViewById(R.id.tv_title)).getText()));
        assertEquals(List.of("More"), AppHost.visibleTexts(more));
        AppHost.touch(more);
        Fragment list = FragmentManager.findFragment(more).getChildFragmentManager().findFragmentByTag("card_event_history");
        assertTrue("the puzzle events are listed", list.requireArguments().getBoolean("is_puzzle"));
    }

    @Test
    public void theCardsTabsHeadRowOpensTheStoreAndItsCloseDismissesIt() throws Exception {
        RecyclerView list = host.openTab(TaskTabInfo.TAB_INFO_NEW_EVENT_FIRST, R.id.rv_event_list,
                (RecyclerView l) -> ((EventListAdapter) l.getAdapter()).eventItems.size() > 2
                        && !"invalid_id".equals(((EventListAdapter) l.getAdapter()).eventItems.get(2).getId()));
        host.settle(Duration.ofSeconds(1));
        EventListAdapter.EventViewHolder head = (EventListAdapter.EventViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("\u00D7", head.getTitle().getText().toString());
        assertTrue("the close mark is small, at the row's end", head.getTitle().getWidth() < head.itemView.getWidth() / 4
                && head.getTitle().getRight() == head.itemView.getWidth());
        AppHost.touch(head.getBanner());
        assertEquals(EventStoreActivity.class.getName(), AppHost.awaitStarted().getComponent().getClassName());
        AppHost.touch(head.getTitle());
        host.settle(Duration.ofMillis(500));
        assertNotEquals("the head row is dismissed", -2, list.getAdapter().getItemViewType(0));
    }
}
