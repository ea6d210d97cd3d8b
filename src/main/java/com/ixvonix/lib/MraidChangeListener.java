/*
 * Forwards values from a change notifier to an MRAID interactor, casting each value according to
 * the type fixed at construction.
 */
package com.ixvonix.lib;

import android.graphics.Rect;

import com.smaato.sdk.core.util.notifier.ChangeNotifier;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidExposureProperties;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;

public final class MraidChangeListener implements ChangeNotifier.Listener {
    // 0 forwards exposure changes, anything else forwards size changes.
    public final int type;
    public final MraidInteractor interactor;

    public MraidChangeListener(MraidInteractor interactor, int i) {
        this.type = i;
        this.interactor = interactor;
    }

    @Override // com.smaato.sdk.core.util.notifier.ChangeNotifier.Listener
    public final void onNextValue(Object obj) {
        switch (this.type) {
            case 0:
                // Type 0 expects MraidExposureProperties values; any other object throws
                // ClassCastException.
                MraidInteractor.u(this.interactor, (MraidExposureProperties) obj);
                return;
            default:
                // Every nonzero type lands here and expects a Rect.
                MraidInteractor.G(this.interactor, (Rect) obj);
                return;
        }
    }
}
