package com.coloring.book.paint.by.number.sing2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.ixvonix.lib.LayoutIds;
import com.ixvonix.lib.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {
    private View inflate(int layout) {
        ContextThemeWrapper themed = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        return LayoutInflater.from(themed).inflate(layout, null, false);
    }

    @Test
    public void handBoundScreensHoldTheViewsTheirBindingsCast() {
        View bible = inflate(LayoutIds.activity_bible_event);
        assertTrue(bible instanceof FrameLayout);
        assertTrue(bible.findViewById(ViewIds.iv_close) instanceof AppCompatImageView);
        assertTrue(bible.findViewById(ViewIds.recycler_view) instanceof RecyclerView);
        View header = bible.findViewById(ViewIds.sticky_second_header);
        assertTrue(header instanceof ConstraintLayout);
        assertTrue(header.findViewById(ViewIds.iv_second_header) instanceof AppCompatImageView);
        assertTrue(header.findViewById(ViewIds.tv_desc) instanceof AppCompatTextView);
        assertTrue(header.findViewById(ViewIds.tv_name) instanceof AppCompatTextView);

        View crashes = inflate(LayoutIds.activity_crash_list_layout);
        assertTrue(crashes instanceof ConstraintLayout);
        assertTrue(crashes.findViewById(ViewIds.iv_back) instanceof AppCompatImageView);
        assertTrue(crashes.findViewById(ViewIds.rv_content) instanceof RecyclerView);
        assertTrue(crashes.findViewById(ViewIds.tv_title) instanceof AppCompatTextView);
    }

    @Test
    public void rewardDialogLayoutHoldsItsCountTexts() {
        View reward = inflate(R.layout.dialog_get_double_reward_layout);
        AppCompatTextView hints = reward.findViewById(R.id.tv_hint_count);
        assertEquals("Hint count", hints.getText().toString());
        assertTrue(reward.findViewById(R.id.tv_reward_tip) instanceof AppCompatTextView);
    }
}
