package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The hub's rules the lists rest on: one pager per list key, and one delete at a time per picture. */
@RunWith(RobolectricTestRunner.class)
public class PaintingTaskRepositoryTest {
    @Test
    public void aListKeyKeepsItsPagerWhateverTheLaterArguments() {
        assertSame(PaintingTaskRepository.taskListLiveData("lib-key", false, false, false, ""),
                PaintingTaskRepository.taskListLiveData("lib-key", true, true, true, "gallery"));
    }

    @Test
    public void aSecondDeleteOfAPictureInFlightIsRefusedAndNeverCallsBack() {
        ExecutingTaskSet executing = PaintingTaskRepository.PaintingTasks.getExecutingTaskSet();
        executing.add("busy-task");
        AtomicInteger calls = new AtomicInteger();
        try {
            assertFalse(PaintingTaskRepository.deleteTask("busy-task", true, true, success -> calls.incrementAndGet()));
            assertEquals(0, calls.get());
        } finally {
            executing.remove("busy-task");
        }
    }
}
