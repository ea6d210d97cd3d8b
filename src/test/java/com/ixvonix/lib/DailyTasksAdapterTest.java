package com.ixvonix.lib;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;
import com.coloring.book.paint.by.number.sing2.R;
import com.norsalix.art.AppHost;
import com.norsalix.art.activity.DailyDetailActivity;
import com.norsalix.art.model.PaintingTaskBrief;
import java.time.Duration;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The daily page's list: today's colorize header counts down to midnight. */
@RunWith(RobolectricTestRunner.class)
public class DailyTasksAdapterTest {
    @Rule
    public final AppHost host = new AppHost();

    /**
     * Today's colorize header, bound again two minutes after it was first bound (recycled as the list scrolls): its
     * countdown shows two minutes less, the time left till midnight, not the time left when it was first bound.
     * The readings are 121.5 s apart on the clock, so whole seconds differ by 121 or 122.
     */
    @Test
    public void aReboundColorizeHeaderShowsTheTimeLeftTillMidnight() throws Exception {
        FragmentActivity activity = (FragmentActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), DailyDetailActivity.class)
                .putExtra("extra_daily_key", "daily").putExtra("extra_daily_tag", 1));
        DailyTasksAdapter adapter = new DailyTasksAdapter(activity);
        PaintingTaskBrief today = new PaintingTaskBrief();
        today.setId("house");
        adapter.updateTaskList(List.of(today));
        // the tablet header's layout, with the preview and done label every picture holder has
        ViewGroup view = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.layout_colorize_daily_detail_today, new FrameLayout(activity), false);
        AppCompatImageView preview = new AppCompatImageView(activity);
        preview.setId(R.id.iv_preview);
        view.addView(preview);
        AppCompatImageView done = new AppCompatImageView(activity);
        done.setId(R.id.iv_done_label);
        view.addView(done);
        DailyTasksAdapter.ColorizeViewHolder holder = new DailyTasksAdapter.ColorizeViewHolder(activity, view, null);

        adapter.onBindViewHolder(holder, 0);
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        long first = seconds(holder.getTimeText().getText().toString());
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        adapter.onBindViewHolder(holder, 0);
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        long later = seconds(holder.getTimeText().getText().toString());
        assertTrue("first " + first + " s left, two minutes later " + later + " s left", first - later >= 121 && first - later <= 122);
    }

    private static long seconds(String hms) {
        String[] parts = hms.split(":");
        return Long.parseLong(parts[0]) * 3600 + Long.parseLong(parts[1]) * 60 + Long.parseLong(parts[2]);
    }
}
