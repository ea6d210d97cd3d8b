/*
 * Contract for a loading source. Callers query its loading state and positions and ask it to load
 * further or reevaluate its buffer; listeners receive updates.
 */
package com.ixvonix.lib;

public interface SampleStream2 {

    interface SourceListener<S extends SampleStream2> {

        void onSourceUpdated(S source);
    }

    boolean isLoading();

    long getBufferedPositionUs();

    long getNextLoadPositionUs();

    boolean continueLoading(long positionUs);

    void reevaluateBuffer(long positionUs);
}
