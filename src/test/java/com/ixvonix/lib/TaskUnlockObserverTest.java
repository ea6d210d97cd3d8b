package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import com.coloring.book.paint.by.number.sing2.R;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.activity.fragment.PaintingTaskListFragment;
import com.norsalix.art.model.PaintingTaskBrief;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A tap on a picture of a list, routed by the picture's saved info (mode 1, the list fragment). */
@RunWith(RobolectricTestRunner.class)
public class TaskUnlockObserverTest {

    private AppCompatActivity activity;

    private void tap(PaintingTaskBrief brief) {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PaintingTaskListFragment fragment = PaintingTaskListFragment.newInstance(0, "library");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        MutableLiveData<Object> taskInfo = new MutableLiveData<>();
        taskInfo.observe(activity, new TaskUnlockObserver(taskInfo, activity, brief, fragment, fragment, 1));
        taskInfo.setValue(null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aFreePictureOpensThePaintingScreen() {
        PaintingTaskBrief brief = new PaintingTaskBrief();
        brief.setId("free_1");
        tap(brief);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaintingTaskActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void aPricedPictureWithTooFewDiamondsOpensNothing() {
        DiamondsManager.INSTANCE.consume(DiamondsManager.INSTANCE.getCount());
        PaintingTaskBrief brief = new PaintingTaskBrief();
        brief.setId("priced_1");
        brief.setDiamondPrice(30);
        tap(brief);

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.diamond_insufficient), ShadowToast.getTextOfLatestToast());
    }
}
