package com.norsalix.art.model;

import static org.junit.Assert.assertEquals;

import com.norsalix.art.request.RequestManager;
import contentserver.ContentServer;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A picture's task file, as the content server serves it, parses into the task's colour groups. */
@RunWith(RobolectricTestRunner.class)
public class PaintingTaskDataTest {
    @BeforeClass
    public static void pointTheAppAtTheContentServer() throws IOException {
        System.setProperty(RequestManager.CONTENT_SERVER_PROPERTY, ContentServer.shared().url());
    }

    @Test
    public void taskFileOfAListedPictureParses() throws IOException {
        PaintingTaskBrief brief = RequestManager.INSTANCE.getCommonApi()
                .getPaintingTaskList("shapes", 1, 20, 0, false).execute().body().data.getFullList().get(0);
        String config = null;
        try (InputStream zip = new OkHttpClient().newCall(new Request.Builder().url(brief.getUrl()).build())
                .execute().body().byteStream(); ZipInputStream entries = new ZipInputStream(zip)) {
            for (ZipEntry entry = entries.getNextEntry(); entry != null; entry = entries.getNextEntry()) {
                if (entry.getName().equals("config")) {
                    config = new String(entries.readAllBytes(), "UTF-8");
                }
            }
        }
        PaintingTask task = new PaintingTask(RuntimeEnvironment.getApplication(), brief.getId(), brief.getTitle());

        PaintingTask.Companion.parseTask(task, config);

        assertEquals(PaintingTask.Status.READY, task.getSectionInfoStatus());
        assertEquals(4, task.getSectionCount());
        assertEquals(256, task.getWidth(2048));
        assertEquals(1, task.getActivatedGroup());
    }
}
