package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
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
import org.robolectric.RuntimeEnvironment;

/** A word typed into search lists the pictures the server finds for it; a word without any says so. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    @Rule
    public final AppHost host = new AppHost();

    /** Types the word, presses the keyboard's search key and waits for the list to show the answer. */
    private List<String> search(SearchActivity screen, String word) throws Exception {
        Thread.sleep(1000); // the screen takes one search a second
        screen.etSearchView.setText(word);
        screen.etSearchView.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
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

    @Test
    public void findsPicturesByAWordAndSaysWhenNoneMatch() throws Exception {
        SearchActivity screen = (SearchActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));

        List<String> found = search(screen, "shapes");
        assertEquals("Results for \"shapes\"", found.get(0));
        assertEquals(3, found.stream().filter("picture"::equals).count());

        List<String> none = search(screen, "zebra");
        assertEquals("No results for \"zebra\"", none.get(0));
        assertTrue(none.toString(), none.size() > 1);
    }
}
