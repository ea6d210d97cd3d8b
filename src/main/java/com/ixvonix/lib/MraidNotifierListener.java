/*
 * Passes change-notifier values on to a MraidInteractor. The kind chosen at construction decides
 * how each value is cast and which static interactor method receives it.
 */
package com.ixvonix.lib;

import android.graphics.Rect;

import com.smaato.sdk.core.util.notifier.ChangeNotifier;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidLocationProperties;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;

public final class MraidNotifierListener implements ChangeNotifier.Listener {
  public final int kind;
  public final MraidInteractor interactor;

  public MraidNotifierListener(final MraidInteractor mraidInteractor, final int kind) {
    this.kind = kind;
    this.interactor = mraidInteractor;
  }

  @Override
  public final void onNextValue(final Object o) {
    // Kind 0 expects a MraidLocationProperties value; every other kind treats the value as a Rect,
    // so a value of the wrong type throws ClassCastException.
    switch (kind) {
      case 0: {
        MraidInteractor.A(interactor, (MraidLocationProperties) o);
        return;
      }
      default: {
        MraidInteractor.v(interactor, (Rect) o);
      }
    }
  }
}
