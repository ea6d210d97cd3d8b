package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import com.coloring.book.paint.by.number.sing2.R;
import com.ixvonix.lib.PaintingTaskListAdapter;
import com.norsalix.art.AppHost;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The uploads screen lists the users' uploads the server answers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class UgcActivityTest {
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void listsTheUploads() throws Exception {
        // Nothing in the app starts this screen (the uploads also stand as a main-screen tab); started as the system would.
        UgcActivity screen = host.open(new Intent(RuntimeEnvironment.getApplication(), UgcActivity.class),
                s -> s.<RecyclerView>findViewById(R.id.ugc_list).getAdapter().getItemCount() > 1);
        PaintingTaskListAdapter adapter = (PaintingTaskListAdapter) screen.<RecyclerView>findViewById(R.id.ugc_list).getAdapter();
        // the upload button's row, then the uploads
        assertEquals(4, adapter.getItemCount());
        assertEquals("house", adapter.getItem(1).getId());
        AppHost.await(() -> screen.<RecyclerView>findViewById(R.id.ugc_list).getChildCount() > 1);
        assertFalse("the upload row shows no placeholder", AppHost.visibleTexts(screen.getWindow().getDecorView()).contains("Like count"));
    }
}
