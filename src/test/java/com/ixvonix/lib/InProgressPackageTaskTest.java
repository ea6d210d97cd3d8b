package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.norsalix.art.database.PaintingDataBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class InProgressPackageTaskTest {
    private static <T> T off(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    /** A "bonus" deep link records its picture once as a gift, with the time it came. */
    @Test
    public void bonusLinkRecordsItsPictureAsGift() throws Exception {
        long before = System.currentTimeMillis();
        assertTrue(off(() -> new InProgressPackageTask("pic7").call()));
        assertTrue(off(() -> new InProgressPackageTask("pic7").call()));
        long[] row = off(() -> {
            try (Cursor c = PaintingDataBase.instance().getOpenHelper().getReadableDatabase()
                    .query("SELECT count(*), max(updated_time) FROM push_gift_info WHERE id = ?", new Object[]{"pic7"})) {
                c.moveToFirst();
                return new long[]{c.getLong(0), c.getLong(1)};
            }
        });
        assertEquals(1L, row[0]);
        assertTrue(row[1] >= before);
    }
}
