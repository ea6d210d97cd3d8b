package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import androidx.recyclerview.widget.RecyclerView;
import com.coloring.book.paint.by.number.sing2.R;
import com.norsalix.art.AppHost;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The library's search button opens search with its hot words. A word typed into search lists the pictures the server finds for it and a found one opens; a word without any says so. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SearchActivityTest {
    @Rule
    public final AppHost host = new AppHost();

    /** Types the word, presses the keyboard's search key and waits for the list to show the answer. */
    private List<String> search(SearchActivity screen, String word) throws Exception {
        Thread.sleep(1000); // the screen takes one search a second
        screen.etSearchView.setText(word);
        // the keyboard's action key sends the action the field asks for
        screen.etSearchView.onEditorAction(screen.etSearchView.getImeOptions() & EditorInfo.IME_MASK_ACTION);
        RecyclerView list = screen.findViewById(R.id.rv_search);
        for (int i = 0; i < 100 && !(list.isShown() && word.equals(screen.searchAdapter.getSearchKeyword())); i++) {
            Thread.sleep(50);
            host.settle(Duration.ofMillis(100));
        }
        host.settle(Duration.ofMillis(500));
        List<String> shown = new ArrayList<>(AppHost.visibleTexts(list.getChildAt(0)));
        for (int i = 0; i < screen.searchAdapter.getItemCount(); i++) {
            if (screen.searchAdapter.getItemViewType(i) >= 7) { // a picture's cell
                shown.add("picture");
            }
        }
        return shown;
    }

    /** A day after install the library shows its search row; its button opens search, which shows the hot words. */
    @Test
    public void theLibrarysSearchButtonOpensSearchWithItsHotWords() throws Exception {
        // Installed a day before: the install time the app keeps.
        java.lang.reflect.Field installTime = com.norsalix.art.PaintingApplication.class.getDeclaredField("installTime");
        installTime.setAccessible(true);
        installTime.setLong(null, System.currentTimeMillis() - Duration.ofHours(25).toMillis());
        PaintingTaskListActivity main = (PaintingTaskListActivity) host.launch(Duration.ofSeconds(8));
        // As a user looks at the library a moment: the hot words it asked for arrive.
        AppHost.await(() -> com.ixvonix.lib.HotWordRepository.INSTANCE.getHotWordsLiveData().getValue() != null);
        View button = main.findViewById(R.id.iv_search);
        assertTrue(button.isShown());
        assertTrue(main.findViewById(R.id.tv_search).isShown());
        AppHost.touch(button);
        SearchActivity screen = (SearchActivity) host.start(host.settle(Duration.ofMillis(500)));
        AppHost.await(() -> AppHost.visibleTexts(screen.getWindow().getDecorView()).containsAll(List.of("House", "Flag")));
        List<String> texts = AppHost.visibleTexts(screen.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("House", "Flag")));
        assertFalse("no retry while nothing failed", screen.findViewById(R.id.fl_try_again).isShown());
    }

    /** The search field is one line whose keyboard action key searches: "house" finds the house, "qwertyzzz" nothing. */
    @Test
    public void theKeyboardsActionKeySearches() throws Exception {
        PaintingTaskListActivity main = (PaintingTaskListActivity) host.launch(Duration.ofSeconds(8));
        new com.ixvonix.lib.ClickListener2(main, 1).onClick(null);
        SearchActivity screen = (SearchActivity) host.start(host.settle(Duration.ofMillis(500)));
        assertEquals("one line", 0, screen.etSearchView.getInputType() & android.text.InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        assertEquals("Results for \"house\"", search(screen, "house").get(0));
        boolean house = false;
        for (int i = 0; i < screen.searchAdapter.getItemCount(); i++) {
            house |= screen.searchAdapter.getItemViewType(i) >= 7 && "house".equals(screen.searchAdapter.getBriefAt(i).getId());
        }
        assertTrue("the house is found", house);
        assertEquals("No results for \"qwertyzzz\"", search(screen, "qwertyzzz").get(0));
    }

    @Test
    public void findsPicturesByAWordAndSaysWhenNoneMatch() throws Exception {
        // The main screen's search button opens the screen (its click listener, kind 1); on the app's first day the library hides it.
        PaintingTaskListActivity main = (PaintingTaskListActivity) host.launch(Duration.ofSeconds(8));
        assertFalse(main.findViewById(R.id.iv_search).isShown());
        new com.ixvonix.lib.ClickListener2(main, 1).onClick(null);
        SearchActivity screen = (SearchActivity) host.start(host.settle(Duration.ofMillis(500)));

        List<String> found = search(screen, "shapes");
        assertEquals("Results for \"shapes\"", found.get(0));
        assertEquals("the catalogue's fourteen shapes", 14, found.stream().filter("picture"::equals).count());
        RecyclerView list = screen.findViewById(R.id.rv_search);
        int first = 0;
        while (screen.searchAdapter.getItemViewType(first) < 7) first++;
        int at = first;
        AppHost.await(() -> !list.hasPendingAdapterUpdates() && !list.isAnimating() && list.findViewHolderForAdapterPosition(at) != null
                && list.findViewHolderForAdapterPosition(at).itemView.isShown());
        View card = list.findViewHolderForAdapterPosition(first).itemView;
        assertEquals("a new picture's card shows no text", List.of(), AppHost.visibleTexts(card));
        assertFalse("nor a progress badge", card.findViewById(R.id.iv_progress_label).isShown());
        AppHost.touch(card);
        Intent painting = null;
        // The tap reads the picture's state from the database, then waits up to 7 s for the new-picture ad (none fills).
        for (int i = 0; i < 100 && painting == null; i++) {
            Thread.sleep(50);
            painting = host.settle(Duration.ofMillis(100));
        }
        assertEquals(PaintingTaskActivity.class.getName(), painting.getComponent().getClassName());
        assertEquals(screen.searchAdapter.getBriefAt(first).getId(), painting.getStringExtra("extra_id"));

        List<String> none = search(screen, "zebra");
        assertEquals("No results for \"zebra\"", none.get(0));
        assertTrue(none.toString(), none.size() > 1);
    }
}
