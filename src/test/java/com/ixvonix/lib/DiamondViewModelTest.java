package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DiamondViewModelTest {
    @Test
    public void spendingRefusesAShortBalanceAndKeepsIt() {
        Application app = RuntimeEnvironment.getApplication();
        DiamondViewModel model = new DiamondViewModel(app);

        model.addDiamond(DiamondsManager.UNLOCK + 5);
        assertTrue(model.tryConsume(DiamondsManager.UNLOCK));
        assertFalse(model.canAfford(DiamondsManager.UNLOCK));
        assertFalse(model.consume(DiamondsManager.UNLOCK));
        ShadowLooper.idleMainLooper();

        assertEquals(5, DiamondsManager.getCount());
        assertEquals(Integer.valueOf(5), model.getDiamondCount().getValue());
    }
}
