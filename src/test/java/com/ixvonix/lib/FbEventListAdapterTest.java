package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.paging.PagedList;
import androidx.paging.PositionalDataSource;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.norsalix.art.model.FbEventItem;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import com.norsalix.art.AppHost;

/** The Facebook event list: a header row, then a card per event. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class FbEventListAdapterTest {
    @Rule
    public final AppHost host = new AppHost();

    /**
     * A new list whose first event has a new title is handed over (as the event page does when its list is fetched again),
     * and a frame is drawn before the diff answers: once the diff lands, the first event's card (under the header) shows
     * the new title.
     */
    @Test
    public void aRenamedEventShowsItsNewTitleOnceTheNewListIsDiffed() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(com.coloring.book.paint.by.number.sing2.R.style.AppTheme);
        RecyclerView list = new RecyclerView(activity);
        FbEventListAdapter adapter = new FbEventListAdapter(activity);
        list.setAdapter(adapter);
        // as the event page lays it out
        list.setLayoutManager(new GridLayoutManager(activity, 1));
        activity.setContentView(list);
        adapter.submitList(pagedList(List.of(event("e1", "Spring event"), event("e2", "Summer event"))));
        AppHost.await(() -> list.findViewHolderForAdapterPosition(1) != null);
        assertEquals("Spring event", title(list, 1));

        PagedList<FbEventItem> renamed = pagedList(List.of(event("e1", "Spring party"), event("e2", "Summer event")));
        adapter.submitList(renamed);
        // a frame before the diff's answer
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        AppHost.await(() -> adapter.getCurrentList() == renamed);
        AppHost.run(Duration.ofSeconds(1));
        assertEquals("Spring party", title(list, 1));
        assertEquals("Summer event", title(list, 2));
    }

    private static String title(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView.<TextView>findViewById(android.R.id.title).getText().toString();
    }

    private static FbEventItem event(String key, String title) {
        return new FbEventItem(key, title, "Paint with us", "", "https://example.org/" + key, "Go");
    }

    private static PagedList<FbEventItem> pagedList(List<FbEventItem> items) {
        PositionalDataSource<FbEventItem> source = new PositionalDataSource<FbEventItem>() {
            @Override
            public void loadInitial(LoadInitialParams params, LoadInitialCallback<FbEventItem> callback) {
                callback.onResult(items, 0, items.size());
            }

            @Override
            public void loadRange(LoadRangeParams params, LoadRangeCallback<FbEventItem> callback) {
                callback.onResult(Collections.emptyList());
            }
        };
        return new PagedList.Builder<>(source, 20).setNotifyExecutor(Runnable::run).setFetchExecutor(Runnable::run).build();
    }
}
