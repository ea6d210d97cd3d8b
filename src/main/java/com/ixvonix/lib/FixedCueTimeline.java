/*
 * Serves subtitle cues from two parallel arrays: cues[i] belongs to the event at eventTimesUs[i].
 * Lookups binary search the time array, so those times must be in ascending order. The cues array
 * needs an entry for every time.
 */
package com.ixvonix.lib;

import java.util.Collections;
import java.util.List;

public final class FixedCueTimeline implements CueTimeline {
    public final TextCue[] cues;
    public final long[] eventTimesUs;

    @Override
    public int getEventTimeCount() {
        return this.eventTimesUs.length;
    }

    @Override
    public long getEventTime(int eventIndex) {
        // Both checks reject an index outside 0 to length minus 1 before the array is read.
        AppUtils2.checkArgument(eventIndex >= 0);
        AppUtils2.checkArgument(eventIndex < this.eventTimesUs.length);
        return this.eventTimesUs[eventIndex];
    }

    @Override
    public int getNextEventTimeIndex(long timeUs) {
        int index = AndroidUtil.binarySearchCeil(this.eventTimesUs, timeUs, false);
        // A ceiling index equal to the array length means there is no later event, and that is
        // reported as -1.
        return index < this.eventTimesUs.length ? index : -1;
    }

    @Override
    public List<TextCue> getCues(long timeUs) {
        // The floor index picks the current cue. An index of -1, or an EMPTY_CUE in that slot,
        // gives an empty list instead of a cue.
        int index = AndroidUtil.binarySearchFloor(this.eventTimesUs, timeUs, false);
        if (index != -1) {
            TextCue cue = this.cues[index];
            if (cue != TextCue.EMPTY_CUE) {
                return Collections.singletonList(cue);
            }
        }
        return Collections.emptyList();
    }

    public FixedCueTimeline(TextCue[] cues, long[] eventTimesUs) {
        this.cues = cues;
        this.eventTimesUs = eventTimesUs;
    }
}
