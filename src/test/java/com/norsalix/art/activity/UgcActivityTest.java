package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import com.coloring.book.paint.by.number.sing2.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.ixvonix.lib.PaintingTaskListAdapter;
import com.norsalix.art.AppHost;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The uploads screen lists the users' uploads the server answers, each with its picture. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class UgcActivityTest {
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void listsTheUploads() throws Exception {
        // Nothing in the app starts this screen (the uploads also stand as a main-screen tab); started as the system would.
        UgcActivity screen = host.open(new Intent(RuntimeEnvironment.getApplication(), UgcActivity.class),
                s -> s.<RecyclerView>findViewById(R.id.ugc_list).getAdapter().getItemCount() > 1);
        PaintingTaskListAdapter adapter = (PaintingTaskListAdapter) screen.<RecyclerView>findViewById(R.id.ugc_list).getAdapter();
        // the upload button's row, then the uploads
        assertEquals(4, adapter.getItemCount());
        assertEquals("house", adapter.getItem(1).getId());
        AppHost.await(() -> screen.<RecyclerView>findViewById(R.id.ugc_list).getChildCount() > 1);
        assertFalse("the upload row shows no placeholder", AppHost.visibleTexts(screen.getWindow().getDecorView()).contains("Like count"));
        // Each upload shows its picture across its column, its likes below it (it was a 36-dp thumbnail beside the likes).
        android.view.View upload = screen.<RecyclerView>findViewById(R.id.ugc_list).findViewHolderForAdapterPosition(1).itemView;
        android.view.View picture = upload.findViewById(R.id.iv_preview), like = upload.findViewById(R.id.iv_like);
        assertTrue(picture.getWidth() + "x" + picture.getHeight() + " in " + upload.getWidth(),
                picture.getWidth() == upload.getWidth() && picture.getHeight() > picture.getWidth() / 2 && like.getTop() >= picture.getBottom());
    }

    /** The upload dialog's camera and album are each one control holding its icon and word: the camera asks for the camera, the album opens the picker. */
    @Test
    public void theUploadDialogsCameraAndAlbumWorkByTouch() throws Exception {
        com.google.firebase.auth.FirebaseAuth.setTestUser(new com.google.firebase.auth.FirebaseUser() {
            @Override
            public String getUid() {
                return "ugc-test";
            }

            @Override
            public android.net.Uri getPhotoUrl() {
                return null;
            }
        });
        try {
            UgcActivity screen = host.open(new Intent(RuntimeEnvironment.getApplication(), UgcActivity.class),
                    s -> s.<RecyclerView>findViewById(R.id.ugc_list).findViewHolderForAdapterPosition(0) != null);
            AppHost.touch(screen.<RecyclerView>findViewById(R.id.ugc_list).findViewHolderForAdapterPosition(0).itemView);
            android.view.View dialog = ((androidx.fragment.app.DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("upload_dialog")).requireView();
            android.view.ViewGroup camera = dialog.findViewById(R.id.cl_camera_btn);
            android.view.ViewGroup album = dialog.findViewById(R.id.cl_album_btn);
            assertEquals(List.of("Take a photo"), AppHost.visibleTexts(camera));
            assertEquals(List.of("Choose from album"), AppHost.visibleTexts(album));
            assertTrue(camera.getChildAt(0) instanceof android.widget.ImageView && album.getChildAt(0) instanceof android.widget.ImageView);

            AppHost.touch(camera);
            assertEquals(android.Manifest.permission.CAMERA, org.robolectric.Shadows.shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
            org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
            AppHost.touch(album);
            Intent picker = org.robolectric.Shadows.shadowOf(screen).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_CHOOSER, picker.getAction());
            assertEquals(Intent.ACTION_GET_CONTENT, picker.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());
        } finally {
            com.google.firebase.auth.FirebaseAuth.setTestUser(null);
        }
    }

    /**
     * The unlock ad is not ready (the MAX stand-in never fills), so each unlock path shows the loading overlay and waits 7 s for it;
     * the user leaves the screen meanwhile and comes back after the wait: the overlay is gone, the list is free again.
     */
    @Test
    public void theUnlockWaitsOverlayIsGoneWhenTheUserReturnsAfterIt() throws Exception {
        UgcActivity screen = host.open(new Intent(RuntimeEnvironment.getApplication(), UgcActivity.class),
                s -> s.<RecyclerView>findViewById(R.id.ugc_list).getAdapter().getItemCount() > 1);
        com.ixvonix.lib.UgcListFragment fragment = (com.ixvonix.lib.UgcListFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // the upload an unlock is for; the listener is the one TaskUnlockObserver routes a click to
        com.norsalix.art.model.PaintingTaskBrief upload = ((PaintingTaskListAdapter) screen.<RecyclerView>findViewById(R.id.ugc_list).getAdapter()).getItem(1);
        List<Runnable> unlocks = List.of(() -> fragment.getTaskClickListener().unlockWithCountdown(screen, upload),
                () -> fragment.getTaskClickListener().showRewardedUnlock(screen, upload));
        for (Runnable unlock : unlocks) {
            unlock.run();
            assertEquals(android.view.View.VISIBLE, screen.findViewById(R.id.loading_ad).getVisibility());
            // the user opens settings during the wait, stays past its end, then goes back
            android.app.Activity settings = host.start(new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class));
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(8));
            settings.finish();
            host.settle(java.time.Duration.ofMillis(300));
            assertTrue(fragment.isResumed());
            assertEquals("unlock path " + unlocks.indexOf(unlock), android.view.View.GONE, screen.findViewById(R.id.loading_ad).getVisibility());
        }
    }

    /**
     * A locked upload, unlocked by its ad: the published unlock rule asks for an ad at every chance and the unlock ad fills
     * (its unit given only after the screen opened, so the watch-ad dialog's own load is the one that fills). The user
     * touches the upload, then the dialog's watch-ad button: the ad shows, and once watched to its reward and closed, the
     * picture opens.
     */
    @Test
    @Config(shadows = FillingRewardedAd.class, instrumentedPackages = "com.google.android.gms.ads.rewarded")
    public void watchingTheUnlockAdOpensTheLockedUpload() throws Exception {
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.setTestValue("ad_unlock_ugc", "{\"freq\":1,\"repeat\":true,\"show_at_first_time\":true}");
        try {
            UgcActivity screen = host.open(new Intent(RuntimeEnvironment.getApplication(), UgcActivity.class),
                    s -> s.<RecyclerView>findViewById(R.id.ugc_list).findViewHolderForAdapterPosition(1) != null);
            com.ixvonix.lib.AdLoader.adConfigMap.put("ad_location_unlock", "unit-unlock");
            AppHost.touch(screen.<RecyclerView>findViewById(R.id.ugc_list).findViewHolderForAdapterPosition(1).itemView);
            // the unlock dialog comes up once the upload's record is read, and waits until the ad is there
            java.util.function.Supplier<android.view.View> dialog = () -> {
                androidx.fragment.app.Fragment shown = screen.getSupportFragmentManager().findFragmentByTag("watch_ad_to_unlock");
                return shown == null ? null : shown.getView();
            };
            AppHost.await(() -> dialog.get() != null && dialog.get().findViewById(R.id.iv_loading_done).isShown());
            AppHost.touch(dialog.get().findViewById(R.id.cl_watch_ad));
            assertTrue("the unlock ad shows", FillingRewardedAd.shown != null);
            FillingRewardedAd.watchToTheEndAndClose();
            assertEquals(PaintingTaskActivity.class.getName(), AppHost.awaitStarted().getComponent().getClassName());
        } finally {
            com.google.firebase.remoteconfig.FirebaseRemoteConfig.setTestValue("ad_unlock_ugc", null);
            com.ixvonix.lib.AdLoader.adConfigMap.remove("ad_location_unlock");
        }
    }

    /** The ad network's part: the unlock unit fills with an ad that tells when it shows; others get no fill, as in the stand-in. */
    @org.robolectric.annotation.Implements(RewardedAd.class)
    public static class FillingRewardedAd {
        static FullScreenContentCallback shown;
        static OnUserEarnedRewardListener reward;

        /** The user watches the shown ad until it rewards, then closes it. */
        static void watchToTheEndAndClose() {
            reward.onUserEarnedReward(new RewardItem() {
                @Override
                public int getAmount() {
                    return 1;
                }

                @Override
                public String getType() {
                    return "unlock";
                }
            });
            shown.onAdDismissedFullScreenContent();
        }

        @org.robolectric.annotation.Implementation
        protected static void load(Context context, String unitId, AdRequest request, RewardedAdLoadCallback callback) {
            new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
                if (!unitId.equals("unit-unlock")) {
                    callback.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads"));
                    return;
                }
                callback.onAdLoaded(new RewardedAd() {
                    private FullScreenContentCallback content;

                    @Override
                    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
                        content = callback;
                    }

                    @Override
                    public void setOnPaidEventListener(OnPaidEventListener listener) {}

                    @Override
                    public void show(Activity activity, OnUserEarnedRewardListener listener) {
                        shown = content;
                        reward = listener;
                        content.onAdShowedFullScreenContent();
                    }
                });
            });
        }
    }
}
