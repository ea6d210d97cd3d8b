package com.norsalix.art.manager;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Glide starts with the app's module: its bitmap pool is 80% of Glide's own sizing. */
@RunWith(RobolectricTestRunner.class)
public class PaintAppGlideModuleTest {

    @Before
    @After
    public void freshGlide() {
        Glide.tearDown();
    }

    @Test
    public void glideTakesTheAppModulesPool() {
        Context app = RuntimeEnvironment.getApplication();
        long sized = new MemorySizeCalculator.Builder(app).build().getBitmapPoolSize();
        assertEquals((long) (sized * 0.80), Glide.get(app).getBitmapPool().getMaxSize());
    }
}
