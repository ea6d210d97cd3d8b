/*
 * Declares a loadable media period: it is started with prepare, which takes a callback that
 * receives onPrepared, and it then exposes track groups, track selection, seeking and
 * discontinuity reads. The loading and buffering methods marked @Override come from LoadingSource
 * and are re-declared here.
 */
package com.ixvonix.lib;

import java.io.IOException;

public interface MediaPeriod extends LoadingSource {
  interface PrepareCallback extends LoadingSource.SourceListener<MediaPeriod> {
    void onPrepared(MediaPeriod mediaPeriod);

  }

  void prepare(PrepareCallback callback, long positionUs);

  void maybeThrowPrepareError() throws IOException;

  TrackGroups getTrackGroups();

  /**
   * The four arrays are passed together with positionUs, and the result is a long.
   */
  long selectTracks(TrackSelection[] selections, boolean[] mayRetainStreamFlags,
                               SampleStream[] streams, boolean[] streamResetFlags, long positionUs);

  long adjustSeekPosition(long positionUs, SeekParameters seekParameters);

  @Override
  boolean continueLoading(long positionUs);

  @Override
  boolean isLoading();

  @Override
  long getBufferedPositionUs();

  long seekToUs(long positionUs);

  long readDiscontinuity();

  @Override
  long getNextLoadPositionUs();

  @Override
  void reevaluateBuffer(long positionUs);

  void discardBuffer(long positionUs, boolean toKeyframe);

}
