package com.norsalix.art.model;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.norsalix.art.AppHost;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import contentserver.ContentServer;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A new puzzle event's guide waits until its pictures are in the image cache: one still missing holds it back. */
@RunWith(RobolectricTestRunner.class)
public class PuzzleEventInfoTest {
    @Test
    public void theGuideWaitsUntilItsPicturesAreCached() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // a query no other test asks for, so no earlier load has cached it
        String picture = ContentServer.shared().url() + "cdn/kite/preview.png?guide";
        PuzzleEventInfo info = new PuzzleEventInfo();
        info.setPuzzleBgGuidePopups(picture);
        assertEquals(Boolean.FALSE, imagesLoaded(info, app));

        CompletableFuture.runAsync(() -> {
            try {
                Glide.with(app).load(picture).diskCacheStrategy(DiskCacheStrategy.ALL).submit().get();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }).get(10, TimeUnit.SECONDS);
        assertEquals(Boolean.TRUE, imagesLoaded(info, app));
    }

    private static Boolean imagesLoaded(PuzzleEventInfo info, Application app) throws InterruptedException {
        Boolean[] loaded = new Boolean[1];
        info.checkGuideDialogImageLoaded(app, result -> {
            loaded[0] = result;
            return Unit.INSTANCE;
        });
        AppHost.await(() -> loaded[0] != null);
        return loaded[0];
    }
}
