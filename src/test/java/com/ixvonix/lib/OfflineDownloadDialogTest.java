package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import com.norsalix.art.AppHost;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class OfflineDownloadDialogTest {

    @Test
    public void downloadOpensThePlayPageOfTheApp() throws InterruptedException {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        OfflineDownloadDialog window = new OfflineDownloadDialog(activity, "Paint", 12, "com.example.paint",
                "https://example.com/banner.png", "20 MB", "A painting app", "module");
        int[] clicks = {0};
        window.setListener(new OfflineDownloadDialog.Listener() {
            @Override public void onWindowClick() { clicks[0]++; }
            @Override public void onWindowDismiss() { }
        });

        window.getDialog().show();
        android.widget.Button download = ((AlertDialog) window.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE);
        AppHost.await(() -> download.isShown() && download.getHeight() > 0);
        AppHost.touch(download);
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.paint", started.getDataString());
        assertEquals(1, clicks[0]);
    }
}
