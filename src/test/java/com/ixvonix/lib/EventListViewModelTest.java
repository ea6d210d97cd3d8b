package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.lifecycle.LiveData;
import com.norsalix.art.model.PuzzleEventInfo;
import com.norsalix.art.request.RequestManager;
import contentserver.ContentServer;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An event screen loads its event from the replacement content server and keeps it for the screen. */
@RunWith(RobolectricTestRunner.class)
public class EventListViewModelTest {
    @BeforeClass
    public static void pointTheAppAtTheContentServer() throws IOException {
        System.setProperty(RequestManager.CONTENT_SERVER_PROPERTY, ContentServer.shared().url());
    }

    private static <T> Resource<T> await(LiveData<Resource<T>> live) throws InterruptedException {
        List<Resource<T>> seen = new ArrayList<>();
        live.observeForever(seen::add);
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Resource<T> last = seen.isEmpty() ? null : seen.get(seen.size() - 1);
            if (last != null && last.status != LoadStatus.LOADING) {
                return last;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("no answer from the content server");
    }

    @Test
    public void anOpenedPuzzleEventIsKeptForItsScreen() throws InterruptedException {
        // A new process: no event screen has loaded this event yet (an earlier test's screen may have).
        PaintingTaskRepository.PaintingTasks.getPuzzleEventStates().remove("spring_puzzle");
        PuzzleEventInfo.Companion.getPuzzleInfoMap().remove("spring_puzzle");
        Resource<PuzzleEventInfo> result = await(EventResourceRepository.INSTANCE.loadPuzzleEvent("spring_puzzle"));

        assertEquals(LoadStatus.SUCCESS, result.status);
        assertSame(result.data, PuzzleEventInfo.Companion.getEvent("spring_puzzle"));
        assertEquals("house", result.data.getPosterId());
    }
}
