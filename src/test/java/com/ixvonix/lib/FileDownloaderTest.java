package com.ixvonix.lib;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import contentserver.ContentServer;

/** A picture's content pack that fails to download leaves no file behind. */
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
}
