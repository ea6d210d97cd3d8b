package com.norsalix.art.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules painting rests on: which tap fills, which number comes next, when a picture is done, what is stored. */
@RunWith(RobolectricTestRunner.class)
public class PaintingTaskTest {
    /** Three squares of a 100 x 100 picture: number 1 owns top-left (11) and bottom-right (12), number 2 top-right (21). */
    private static final String TASK_JSON = "{\"version\":3,\"type\":0,\"width\":100,\"height\":100,\"group_list\":["
            + "{\"id\":1,\"delegate_color\":\"#FF0000\",\"section_list\":["
            + "{\"id\":11,\"path\":\"M0 0 L50 0 L50 50 L0 50 Z\",\"label_pos\":\"25 25 10\"},"
            + "{\"id\":12,\"path\":\"M50 50 L100 50 L100 100 L50 100 Z\",\"label_pos\":\"75 75 10\"}]},"
            + "{\"id\":2,\"delegate_color\":\"#00FF00\",\"section_list\":["
            + "{\"id\":21,\"path\":\"M50 0 L100 0 L100 50 L50 50 Z\",\"label_pos\":\"75 25 10\"}]}]}";

    private static PaintingTask parsed(String id) {
        Context context = RuntimeEnvironment.getApplication();
        PaintingTask task = new PaintingTask(context, id, id);
        PaintingTask.Companion.parseTask(task, TASK_JSON);
        return task;
    }

    @Test
    public void aFilledSectionIsNoLongerHitAndTheHintPointsAtTheNextOne() {
        PaintingTask task = parsed("t2");
        task.executeSection(task.handleTouch(25, 25));
        assertNull(task.handleTouch(25, 25));
        assertEquals(12, task.randomlySelectUnexecutedSection().getId());
    }

    @Test
    public void finishingANumberMovesToTheNextAndTheLastSectionMakesItDone() {
        PaintingTask task = parsed("t3");
        task.executeSection(task.handleTouch(25, 25));
        assertFalse(task.checkActivateGroup(false));
        task.executeSection(task.handleTouch(75, 75));
        assertEquals(ExecuteStatus.Processing, task.getExecuteStatus());
        assertTrue(task.checkActivateGroup(false));
        assertEquals(2, task.getActivatedGroup());
        task.executeSection(task.handleTouch(75, 25));
        assertEquals(ExecuteStatus.Done, task.getExecuteStatus());
    }

    @Test
    public void storedProgressComesBackOnAFreshTask() {
        PaintingTask task = parsed("t4");
        task.executeSection(task.handleTouch(25, 25));
        task.executeSection(task.handleTouch(75, 75));
        String stored = task.getExecutedSectionsInfo();

        PaintingTask reopened = parsed("t4");
        reopened.setExecutedSectionsInfo(stored);
        assertEquals(2, reopened.getExecutedSectionCount());
        assertEquals("number 1 is finished, so number 2 is chosen", 2, reopened.getActivatedGroup());
        assertEquals(ExecuteStatus.Processing, reopened.getExecuteStatus());
        assertNull(reopened.handleTouch(25, 25));
    }

    @Test
    public void aReleasedTaskParsedAgainKeepsOneCopyOfEachSection() {
        PaintingTask task = parsed("t5");
        task.release();
        PaintingTask.Companion.parseTask(task, TASK_JSON);
        assertEquals(2, task.getGroupSectionCount(1));
        assertEquals(1, task.getGroupSectionCount(2));
    }
}
