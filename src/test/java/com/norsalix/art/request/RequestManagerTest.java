package com.norsalix.art.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.bluelinelabs.logansquare.LoganSquare;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.PaintingTaskBriefList;
import com.norsalix.art.tasklist.LibraryTaskData;
import com.norsalix.art.tasklist.LibraryTaskList;
import contentserver.ContentServer;
import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import retrofit2.Response;

/** The content API answers, from the replacement server, parsed into the models. */
@RunWith(RobolectricTestRunner.class)
public class RequestManagerTest {
    private static String server;

    @BeforeClass
    public static void pointTheAppAtTheContentServer() throws IOException {
        server = ContentServer.shared().url();
        System.setProperty(RequestManager.CONTENT_SERVER_PROPERTY, server);
    }

    private static List<String> ids(List<PaintingTaskBrief> briefs) {
        List<String> ids = new ArrayList<>();
        for (PaintingTaskBrief brief : briefs) {
            ids.add(brief.getId());
        }
        return ids;
    }

    @Test
    public void pictureListOfACategory() throws IOException {
        PaintingTaskBriefList list = RequestManager.INSTANCE.getCommonApi()
                .getPaintingTaskList("shapes", 1, 20, 0, false).execute().body().data;

        assertEquals(List.of("house", "flag", "diamond"), ids(list.getFullList()).subList(0, 3));
        assertEquals(14, list.getFullList().size());
        assertEquals(server + "cdn/house/content.zip", list.getFullList().get(0).getUrl());
    }

    @Test
    public void categoriesOfTheLibrary() throws IOException {
        LibraryTaskList list = RequestManager.INSTANCE.getCommonApi().getLibraryTaskList("main", 0).execute().body().data;

        List<String> keys = new ArrayList<>();
        for (LibraryTaskData category : list.getTaskList()) {
            keys.add(category.getTaskId());
        }
        assertEquals(List.of("shapes", "daily"), keys);
    }

    @Test
    public void dailyListStartsWithToday() throws IOException {
        PaintingTaskBriefList list = RequestManager.INSTANCE.getCommonApi()
                .getDailyPaintingTaskList("daily").execute().body().data;

        assertEquals(LocalDate.now().toString(), list.getFullList().get(0).getDate());
        assertEquals(LocalDate.now().minusDays(2).toString(), list.getFullList().get(2).getDate());
    }

    @Test
    public void unknownItemAnswersWithTheErrorBody() throws IOException {
        Response<ResultData<com.norsalix.art.model.BadgeData>> response =
                RequestManager.INSTANCE.getCommonApi().getBadge("missing").execute();

        assertFalse(response.isSuccessful());
        assertNull(response.body());
        assertEquals(404, LoganSquare.parse(response.errorBody().byteStream(), RequestManager.Error.class).getErrorCode());
    }
}
