package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import contentserver.ContentServer;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A picture's content pack that fails to download leaves no file behind; a second request for a pack
 * still downloading (Discover's preload, then the painting screen) joins that download.
 */
@RunWith(RobolectricTestRunner.class)
public class FileDownloaderTest {
    private final Object[] outcome = new Object[1];

    private void download(String url, File target) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        FileDownloader.download("house", url, target.getPath(), new FileDownloader.Callback() {
            @Override
            public void onComplete(String path) {
                outcome[0] = path;
                done.countDown();
            }

            @Override
            public void onError(Throwable error) {
                outcome[0] = error;
                done.countDown();
            }
        });
        assertTrue(done.await(20, TimeUnit.SECONDS));
    }

    @Test
    public void aFailedDownloadLeavesNoFileBehind() throws Exception {
        File zip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "missing/content.zip");
        download(ContentServer.shared().url() + "cdn/missing/content.zip", zip);
        assertTrue(outcome[0] instanceof Throwable);
        assertFalse(zip.exists());
        assertFalse(new File(zip.getPath() + ".tmp").exists());
    }

    @Test
    public void aSecondRequestForAPackBeingDownloadedJoinsIt() throws Exception {
        CountDownLatch release = new CountDownLatch(1);
        try (MockWebServer server = new MockWebServer()) {
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                    release.await(20, TimeUnit.SECONDS);
                    return new MockResponse().setBody("pack");
                }
            });
            File zip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "joined/content.zip");
            String url = server.url("/joined/content.zip").toString();
            List<Object> results = new CopyOnWriteArrayList<>();
            CountDownLatch done = new CountDownLatch(2);
            FileDownloader.Callback callback = new FileDownloader.Callback() {
                @Override
                public void onComplete(String path) {
                    results.add(path);
                    done.countDown();
                }

                @Override
                public void onError(Throwable error) {
                    results.add(error);
                    done.countDown();
                }
            };
            FileDownloader.download("joined", url, zip.getPath(), callback);
            FileDownloader.download("joined", url, zip.getPath(), callback);
            release.countDown();
            assertTrue(done.await(20, TimeUnit.SECONDS));
            assertEquals(List.of(zip.getPath(), zip.getPath()), results);
            assertEquals(1, server.getRequestCount());
            assertEquals("pack", new String(Files.readAllBytes(zip.toPath())));
        }
    }
}
