package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Hints as the painting screen counts them: granted hints add up, a used hint is one less, and the count is kept. */
@RunWith(RobolectricTestRunner.class)
public class HintRewardViewModelTest {
    @Test
    public void grantedAndUsedHintsAreCountedAndKept() {
        Application app = RuntimeEnvironment.getApplication();
        HintRewardViewModel model = new HintRewardViewModel(app);
        int start = model.getHintCountLiveData().getValue();
        int[] notified = {0};
        Runnable listener = () -> notified[0]++;
        HintsManager.instance.listeners.add(listener);

        model.grantHints(2);
        // The hint click spends one this way.
        model.setHintCount(model.getHintCountLiveData().getValue() - 1);

        assertEquals(start + 1, (int) model.getHintCountLiveData().getValue());
        assertEquals(start + 1, (int) new HintRewardViewModel(app).getHintCountLiveData().getValue());
        assertEquals(2, notified[0]);
        HintsManager.instance.listeners.remove(listener);
        assertFalse(model.getUnlimitedLiveData().getValue());
        HintsManager.setUnlimitedHints(app, true);
        assertTrue(new HintRewardViewModel(app).getUnlimitedLiveData().getValue());
    }

    /** A purchase refresh without a subscription (IabInfoListHandler) clears the subscription's hints only. */
    @Test
    public void noSubscriptionKeepsOwnHints() {
        Application app = RuntimeEnvironment.getApplication();
        HintsManager.addHints(5);
        int own = HintsManager.getCount(app);

        HintsManager.updateHintCount(0, false);

        assertEquals(own, HintsManager.getCount(app));
    }
}
