package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.coloring.book.paint.by.number.sing2.R;
import com.ixvonix.lib.PaintingTaskHost;
import com.ixvonix.lib.PaintingTaskListAdapter;
import com.ixvonix.lib.PaintingTaskRepository;
import com.ixvonix.lib.TaskTabInfo;
import com.norsalix.art.AppHost;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A long press on a module's picture shows its preview; a tap on a picture there opens it for painting. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ModuleDetailLongPressTest {
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void aLongPressedPicturesPreviewOpensAPicture() throws Exception {
        PaintingTaskRepository.moduleListRepo().getModuleListLiveData().setValue(null);
        PaintingTaskRepository.moduleListRepo().refreshTaskList(true);
        View[] more = new View[1];
        host.openTab(TaskTabInfo.TAB_INFO_MODULE, R.id.module_list, (RecyclerView modules) -> {
            for (int c = 0; c < modules.getChildCount() && more[0] == null; c++) {
                more[0] = modules.getChildAt(c).findViewById(R.id.tv_module_more);
            }
            return more[0] != null;
        });
        AppHost.touch(more[0]);
        ModuleDetailActivity detail = (ModuleDetailActivity) host.start(host.settle(Duration.ofSeconds(2)));

        // today's picture, once its preview is shown
        RecyclerView list = detail.findViewById(R.id.task_list);
        AppHost.await(() -> list.findViewHolderForAdapterPosition(0) instanceof PaintingTaskListAdapter.TaskViewHolder
                && ((PaintingTaskListAdapter.TaskViewHolder) list.findViewHolderForAdapterPosition(0)).getIvPreview().getDrawable() instanceof BitmapDrawable);
        assertTrue(list.findViewHolderForAdapterPosition(0).itemView.performLongClick());
        PaintingTaskHost[] preview = new PaintingTaskHost[1];
        AppHost.await(() -> {
            for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
                if (f instanceof PaintingTaskHost) {
                    preview[0] = (PaintingTaskHost) f;
                }
            }
            return preview[0] != null && preview[0].getView() != null
                    && ((RecyclerView) preview[0].getView().findViewById(R.id.rv_finish_with_recommend_list)).getChildCount() > 0;
        });
        assertNotNull("the preview shows", preview[0]);
        assertTrue(preview[0].getDialog().isShowing());
        assertFalse("no spinner at rest", preview[0].requireView().findViewById(R.id.loading).isShown());

        // a picture recommended beside it
        RecyclerView recommended = preview[0].requireView().findViewById(R.id.rv_finish_with_recommend_list);
        AppHost.touch(recommended.findViewHolderForAdapterPosition(0).itemView);
        Intent next = host.settle(Duration.ofSeconds(2));
        assertEquals(PaintingTaskActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("flag", next.getStringExtra("extra_id"));
    }
}
