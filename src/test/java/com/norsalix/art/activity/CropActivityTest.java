package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import com.coloring.book.paint.by.number.sing2.R;
import com.norsalix.art.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;

/** An upload picture is cropped to the chosen ratio (4:3 picked on a square picture) and the crop comes back as the result. */
@RunWith(RobolectricTestRunner.class)
public class CropActivityTest {

    @Test
    public void cropWritesTheOutputAndReturnsIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File input = new File(context.getCacheDir(), "pick.png");
        Bitmap picture = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(input)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        File output = new File(context.getCacheDir(), "SampleCropImage.webp");
        context.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).edit().putBoolean("pref_upload_terms", true).apply();
        Intent intent = new Intent(context, CropActivity.class)
                .putExtra("com.yalantis.ucrop.InputUri", Uri.fromFile(input))
                .putExtra("com.yalantis.ucrop.OutputUri", Uri.fromFile(output))
                .putExtra("com.yalantis.ucrop.CompressionFormatName", Bitmap.CompressFormat.WEBP.name());
        ActivityController<CropActivity> controller = Robolectric.buildActivity(CropActivity.class, intent).setup();
        Activity crop = controller.get();

        crop.findViewById(R.id.tv_ratio_4_3).performClick();
        crop.findViewById(R.id.tv_crop).performClick();
        AppHost.await(crop::isFinishing);

        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(crop).getResultCode());
        Bitmap cropped = BitmapFactory.decodeFile(output.getPath());
        assertEquals(4f / 3f, cropped.getWidth() / (float) cropped.getHeight(), 0.02f);
    }
}
