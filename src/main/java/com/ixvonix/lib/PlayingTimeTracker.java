/*
 * Loads the stored playing time in seconds from preferences and publishes it as whole minutes
 * through LiveData.
 */
package com.ixvonix.lib;

import androidx.lifecycle.MutableLiveData;

import java.util.Timer;

public final class PlayingTimeTracker {

	public long playingTimeSeconds;
	public final MutableLiveData<Integer> playingMinutes = new MutableLiveData<>();

	public PlayingTimeTracker() {
		new Timer();
		long storedSeconds = PrefsUtil.getLong("prefPlayingTimeInSec");
		this.playingTimeSeconds = storedSeconds;
		// Integer division truncates: 185 stored seconds give 3 minutes.
		int i = (int) (storedSeconds / 60);
		Integer value = this.playingMinutes.getValue();
		// A new MutableLiveData starts without a value, so getValue is null and the value is set
		// here. setValue requires the main thread, so this constructor must run there.
		if (value == null || i != value.intValue()) {
			this.playingMinutes.setValue(Integer.valueOf((int) (this.playingTimeSeconds / 60)));
		}
		CoroutineBuilders.getPrefString("prefPlayingTimeDate");
	}
}
