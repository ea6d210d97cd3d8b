/*
 * Provides a single Consumer whose accept performs one of eleven actions, chosen by the kind fixed
 * at construction. Each branch either passes the object to a static helper or casts it and calls
 * one method on it. The caller must pair each kind with an object of the type its branch expects,
 * or accept throws ClassCastException. Because kind is final, one instance always performs the
 * same action.
 */
package com.ixvonix.lib;

import com.smaato.sdk.core.datacollector.DiDataCollectorLayer;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.lifecycle.ProcessLifecycleOwner;
import com.smaato.sdk.core.openmeasurement.OMViewabilityPlugin;
import com.smaato.sdk.core.openmeasurement.ViewabilityTracker;
import com.smaato.sdk.core.util.fi.BiConsumer;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.view.InterstitialAdBaseDelegate;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;
import com.smaato.sdk.richmedia.mraid.bridge.MraidJsMethods;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.video.vast.parser.MediaFileParser;
import com.smaato.sdk.video.vast.parser.ParseError;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;

public final class DispatchConsumer implements Consumer {

    // Selects which action accept() performs
    public final int kind;

    /**
     * Values 0 through 9 select a specific branch, and any other value, including negatives, falls
     * to the default branch.
     */
    public DispatchConsumer(int i) {
        this.kind = i;
    }

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object obj) {
        // Each case returns right after its single call, so no case falls through into another.
        switch (this.kind) {
            case 0:
                DiDataCollectorLayer.h((DiRegistry) obj);
                return;
            case 1:
                ((ProcessLifecycleOwner.Listener) obj).onFirstActivityStarted();
                return;
            case 2:
                ((ViewabilityTracker) obj).trackImpression();
                return;
            case 3:
                ((Runnable) obj).run();
                return;
            case 4:
                OMViewabilityPlugin.d((DiRegistry) obj);
                return;
            case 5:
                InterstitialAdBaseDelegate.j((Consumer) obj);
                return;
            case 6:
                RichMediaLightModuleInterface.p((DiRegistry) obj);
                return;
            case 7:
                MraidJsMethods.m((BiConsumer) obj);
                return;
            case 8:
                ((MraidInteractor.Callback) obj).processCollapse();
                return;
            case 9:
                MediaFileParser.d((ParseError) obj);
                return;
            // Any kind outside 0 to 9 treats the object as a VastElementPresenter and detaches its
            // view.
            default:
                ((VastElementPresenter) obj).detachView();
                return;
        }
    }
}
