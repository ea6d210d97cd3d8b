package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.coloring.book.paint.by.number.sing2.R;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.norsalix.art.AppHost;
import com.norsalix.art.activity.UgcActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class LoginHelperTest {
    @Rule
    public final AppHost host = new AppHost();

    /** The next test starts signed out, with no user to sign in as. */
    @After
    public void signedOut() {
        FirebaseAuth.setTestUser(null);
    }

    /**
     * Signed out, the uploads list's upload button opens Google's account chooser; the chooser answers as Play
     * services does (the id token only when the options ask for it), the account signs in and the upload dialog opens.
     */
    @Test
    public void uploadButtonSignsInWithTheChoosersAccount() throws Exception {
        FirebaseAuth.setTestUser(new FirebaseUser() {
            @Override
            public String getUid() {
                return "upload-test";
            }

            @Override
            public Uri getPhotoUrl() {
                return null;
            }
        });
        FirebaseAuth.getInstance().signOut();
        UgcActivity screen = host.open(new Intent(RuntimeEnvironment.getApplication(), UgcActivity.class),
                s -> s.<RecyclerView>findViewById(R.id.ugc_list).getAdapter().getItemCount() > 1);
        AppHost.touch(screen.<RecyclerView>findViewById(R.id.ugc_list).findViewHolderForAdapterPosition(0).itemView);

        ShadowActivity.IntentForResult chooser = shadowOf(screen).getNextStartedActivityForResult();
        SignInConfiguration config = chooser.intent.getBundleExtra("config").getParcelable("config");
        GoogleSignInOptions options = config.zba();
        GoogleSignInAccount account = GoogleSignInAccount.zaa("google-id", options.isIdTokenRequested() ? "id-token" : null,
                "user@example.com", "User", null, null, null, Long.MAX_VALUE, "user", new HashSet<>());
        shadowOf(screen).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        AppHost.await(() -> screen.getSupportFragmentManager().findFragmentByTag("upload_dialog") != null);
        assertNotNull("the upload dialog opens", screen.getSupportFragmentManager().findFragmentByTag("upload_dialog"));
        assertTrue(LoginHelper.isLoggedIn(screen));
    }

    /** Sign-in stands in as signed out: a chooser result without an account fails once, cleanly. */
    @Test
    public void signInWithoutAccountFailsAndStaysSignedOut() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> outcomes = new ArrayList<>();
        LoginHelper.handleSignInResult(activity, new Intent(), new LoginHelper.LoginListener() {
            @Override
            public void onLoginSuccess() {
                outcomes.add("success");
            }

            @Override
            public void onLoginFailed() {
                outcomes.add("failed");
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("failed"), outcomes);
        assertFalse(LoginHelper.isLoggedIn(activity));
    }

    /** Logging out ends in the callback, and the sync state set on the way is kept and shown. */
    @Test
    public void logOutKeepsTheSyncState() {
        Context context = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> done = new ArrayList<>();
        SyncManager.checkRemoteDataThenLogIn(activity, () -> {
            SyncManager.setLastSyncState(activity, "NONE");
            done.add("done");
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("done"), done);
        assertEquals("NONE", context.getSharedPreferences("misc_prefs", Context.MODE_PRIVATE)
                .getString("prefLastSyncState", null));
        assertEquals("NONE", SyncManager.getSyncStatusHolder().state.getValue().getStatus());
    }
}
