package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.lifecycle.MutableLiveData;
import com.norsalix.art.database.entity.ExecuteState;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.RecTaskBriefList;
import com.norsalix.art.model.SimilarResource;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import com.norsalix.art.AppHost;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A picture's recommendations, as the finish screen loads them from the content server, are pictures that share its
 * tags or categories, not itself, and leave out finished pictures; the pictures similar to finished ones share theirs.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendTaskListResourceTest {
    /** Points the app at the content server's replacement. */
    @Rule
    public final AppHost host = new AppHost();

    /** The database lives as long as the test process: the finished picture goes with the test. */
    @After
    public void forgetTheFinishedPicture() throws Exception {
        Executors.newSingleThreadExecutor().submit(() -> PaintingTaskHelper.deleteExecuteState("flag")).get();
    }

    /** The ids and task types of the list once it has loaded (the load runs off the main thread). */
    private static List<String> loaded(RecommendTaskListResource resource) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (resource.taskListLiveData.getValue().isLoading() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        RecTaskBriefList list = resource.taskListLiveData.getValue().data;
        List<String> ids = new ArrayList<>();
        for (PaintingTaskBrief brief : list.getFullList()) {
            ids.add(brief.getId() + ":" + brief.getTaskType());
        }
        return ids;
    }

    /** The loaded recommendations' shown list is the list as loaded, not the empty one the list was made with. */
    @Test
    public void theShownListIsTheLoadedOne() throws Exception {
        RecommendTaskListResource resource = new RecommendTaskListResource("star");
        List<String> ids = loaded(resource);
        RecTaskBriefList list = resource.taskListLiveData.getValue().data;
        assertTrue(ids.toString(), !ids.isEmpty());
        assertEquals(list.getFullList(), list.getDisplayList());
    }

    @Test
    public void picturesSharingItsTagsAndNotFinishedOnesAreRecommended() throws Exception {
        Executors.newSingleThreadExecutor().submit(() -> AppDatabaseHolder.Companion.getInstance().executeStateDao()
                .insertAll(Collections.singletonList(
                        new ExecuteState("flag", "1,2,3,4", ExecuteStatus.Done.name(), 1L, 4, 10, 0)))).get();

        // the star's night sky at Christmas: the tree and the envelope share three words, the kite two, the others one
        List<String> star = loaded(new RecommendTaskListResource("star"));
        assertEquals(List.of("tree:0", "envelope:0", "kite:0"), star.subList(0, 3));
        assertTrue(star.toString(), !star.contains("star:0") && !star.contains("flag:0") && !star.contains("aries:0"));
        List<String> zodiac = loaded(new RecommendTaskListResource("leo"));
        assertTrue(zodiac.toString(), zodiac.contains("aries:0") && !zodiac.contains("leo:0") && !zodiac.contains("house:0"));

        // the finished flag's similar pictures: its fellow stripes and racing pictures
        MutableLiveData<Resource<SimilarResource>> similar = PaintingTaskRepository.similarResultLiveData(1);
        AppHost.await(() -> similar.getValue().status == LoadStatus.SUCCESS);
        List<String> ids = new ArrayList<>();
        similar.getValue().data.getList().forEach(brief -> ids.add(brief.getId()));
        assertTrue(ids.toString(), ids.containsAll(List.of("boat", "arrow")) && !ids.contains("flag") && !ids.contains("aries"));
    }
}
