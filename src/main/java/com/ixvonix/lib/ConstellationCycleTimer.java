/*
 * Countdown that moves a highlight to a random constellation about every 250 ms for 4 seconds,
 * then redeems the one highlighted when time runs out. Each tick sets the previous view to state 0
 * and picks a constellation other than the current one. It looks up that constellation's view
 * through the fragment by ordinal and sets it to state 1. On finish, the last pick is redeemed,
 * the fragment is told, and its view goes to state 2.
 */
package com.ixvonix.lib;

import android.os.CountDownTimer;

import com.norsalix.art.model.ConstellationInfo;
import com.norsalix.art.view.ConstellationView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ConstellationCycleTimer extends CountDownTimer {
    public Constellation selected;
    public ConstellationView view;
    public final List<Constellation> constellations;
    public final ConstellationsFragment fragment;

    public ConstellationCycleTimer(ConstellationsFragment constellationsFragment, ArrayList<Constellation> arrayList) {
        super(4000, 250);
        this.constellations = arrayList;
        this.fragment = constellationsFragment;
    }

    @Override
    public final void onFinish() {
        // selected is set only by onTick, so if the timer finishes before any tick, nothing is
        // redeemed.
        Constellation current = this.selected;
        if (current != null) {
            ConstellationInfo.Companion.getConstellationInfo().redeem(current);
            this.fragment.onConstellationRedeemed(current);
        }

        ConstellationView currentView = this.view;
        if (currentView != null) {
            currentView.setState(2);
            return;
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        ConstellationView currentView = this.view;
        if (currentView != null) {
            currentView.setState(0);
        }

        Iterator<Constellation> iterator = this.constellations.iterator();
        ArrayList<Constellation> candidates = new ArrayList<>();

        Constellation constellation;
        while (iterator.hasNext()) {
            constellation = iterator.next();
            // Leaving out the current pick makes the highlight move on each tick instead of
            // landing on the same constellation twice in a row.
            if (constellation != this.selected) {
                candidates.add(constellation);
            }
        }

        this.selected = (Constellation) ListUtils.randomOrNull(candidates, RandomSource.Default);
        int index;
        // When no pick is made, the view at index 0 is fetched instead.
        if (selected != null) {
            index = selected.ordinal();
        } else {
            index = 0;
        }

        this.view = this.fragment.getConstellationView(index);

        currentView = this.view;
        if (currentView != null) {
            currentView.setState(1);
            return;
        }

    }
}
