package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import com.coloring.book.paint.by.number.sing2.R;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.ixvonix.lib.UgcTaskBriefAdapter;
import com.norsalix.art.AppHost;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Rule;
import org.robolectric.shadows.ShadowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;

/**
 * An upload picture is cropped to the chosen ratio (4:3 picked on a square picture) and the crop comes back as the result;
 * a picture picked on the UGC screen's upload button is cropped, uploaded to the server and then listed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class CropActivityTest {
    @Rule
    public final AppHost host = new AppHost();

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

        AppHost.touch(crop.findViewById(R.id.tv_ratio_4_3));
        AppHost.touch(crop.findViewById(R.id.tv_crop));
        AppHost.await(crop::isFinishing);

        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(crop).getResultCode());
        Bitmap cropped = BitmapFactory.decodeFile(output.getPath());
        assertEquals(4f / 3f, cropped.getWidth() / (float) cropped.getHeight(), 0.02f);
    }

    @After
    public void signOut() throws Exception {
        FirebaseAuth.setTestUser(null);
        forgetUploads();
    }

    /**
     * Forgets the uploads on the server the app sends them to: the one at contentServer.url, which the process's first
     * AppHost started in its test's sandbox. A test class of another sandbox (another graphics mode) has a ContentServer
     * class of its own, whose shared() is another server; the app's is found by the class loader its threads keep.
     */
    private static void forgetUploads() throws Exception {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            try {
                java.lang.reflect.Field field = Class.forName("contentserver.ContentServer", false, thread.getContextClassLoader()).getDeclaredField("shared");
                field.setAccessible(true);
                Object server = field.get(null);
                if (server != null && server.getClass().getMethod("url").invoke(server).equals(System.getProperty("contentServer.url"))) {
                    server.getClass().getMethod("forgetUploads").invoke(server);
                    return;
                }
            } catch (ClassNotFoundException e) {
                // a thread of a loader without the app's classes
            }
        }
        throw new IllegalStateException("no server at " + System.getProperty("contentServer.url"));
    }

    private static List<String> ids(UgcTaskBriefAdapter adapter) {
        List<String> ids = new ArrayList<>();
        for (int i = 1; i < adapter.getItemCount(); i++) ids.add(adapter.getItem(i).getId());
        return ids;
    }

    @Test
    public void pickedPictureIsCroppedUploadedAndListed() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        FirebaseAuth.setTestUser(new FirebaseUser() {
            @Override
            public String getUid() {
                return "crop-test";
            }

            @Override
            public Uri getPhotoUrl() {
                return null;
            }
        });
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        context.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE).edit().putBoolean("pref_upload_terms", true).apply();
        File picked = new File(context.getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        ActivityController<UgcActivity> controller = Robolectric.buildActivity(UgcActivity.class).setup();
        UgcActivity ugc = controller.get();
        RecyclerView list = ugc.findViewById(R.id.ugc_list);
        UgcTaskBriefAdapter adapter = (UgcTaskBriefAdapter) list.getAdapter();
        AppHost.await(() -> adapter.getItemCount() > 1);
        List<String> before = ids(adapter);
        AppHost.touch(list.findViewHolderForAdapterPosition(0).itemView);
        DialogFragment dialog = (DialogFragment) ugc.getSupportFragmentManager().findFragmentByTag("upload_dialog");
        AppHost.touch(dialog.requireView().findViewById(R.id.cl_album_btn));
        ShadowActivity shadow = shadowOf(ugc);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        AppHost.run(Duration.ofMillis(100));

        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals(CropActivity.class.getName(), crop.intent.getComponent().getClassName());
        controller.pause().stop();
        CropActivity cropScreen = (CropActivity) host.start(crop.intent);
        AppHost.touch(cropScreen.findViewById(R.id.tv_crop));
        AppHost.await(cropScreen::isFinishing);
        assertTrue("cropped and uploaded", cropScreen.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(cropScreen).getResultCode());

        shadow.receiveResult(crop.intent, Activity.RESULT_OK, Shadows.shadowOf(cropScreen).getResultIntent());
        controller.start().resume();
        AppHost.await(() -> ids(adapter).size() > before.size());
        List<String> after = ids(adapter);
        assertEquals(before.size() + 1, after.size());
        assertFalse("the upload is listed first", before.contains(after.get(0)));
    }
}
