package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The swim event's shells: a watched ad adds them, the start button leaves what is above 300, and the count is kept. */
@RunWith(RobolectricTestRunner.class)
public class ShellViewModelTest {
    @Test
    public void shellsAreAddedSpentAndKept() {
        Application app = RuntimeEnvironment.getApplication();
        ShellViewModel model = new ShellViewModel(app);
        int start = model.getTaskLog().getValue();

        ShellViewModel.add(ShellViewModel.SHELLS_FOR_AD + 250);
        shadowOf(Looper.getMainLooper()).idle();
        int count = model.getTaskLog().getValue();
        assertEquals(start + 450, count);

        // The start button spends 300 and leaves the rest.
        ShellViewModel.consume(count - 300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(start + 150, (int) new ShellViewModel(app).getTaskLog().getValue());
        assertEquals(start + 150, PrefsUtil.getInt(app, 0, "prefSwimShellCount"));
    }
}
