/*
 * Implements many single-method callback interfaces in one class; the type number given to the
 * constructor chooses the behavior in the methods that switch on it. Bundle restoring, player
 * event dispatch, function application and ad-process callbacks each choose a case by type and use
 * a default branch for any other value. extract, getScore, getInterpolation, test and evaluate
 * ignore type entirely.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;

import com.applovin.exoplayer2.g_2;
import com.google.firebase.FirebaseCommonRegistrar;
import com.smaato.sdk.core.ub.AdMarkup;
import com.smaato.sdk.core.ub.UbCommonInterface;
import com.smaato.sdk.core.util.UIUtils;
import com.smaato.sdk.core.util.fi.Function;
import com.smaato.sdk.core.util.fi.FunctionUtils;
import com.smaato.sdk.core.util.fi.Predicate;

import io.bidmachine.AdProcessCallback;
import io.bidmachine.Executable;

import java.util.ArrayList;
import java.util.regex.Pattern;

public final class TypeSwitchingFactory implements Interpolator, g_2.a, ContextValues.EventListener2,
        BundleConvertible.Creator, CodecSelection.CodecRanker, ListenerQueue.ListenerAction,
        StateConditions.Condition, Predicate, Function, Executable {

    /**
     * Set once; its meaning depends on the method called, for example 6, 7 and 11 in
     * fromBundleData but 1 and 2 in fromBundle.
     */
    public final int type;

    public TypeSwitchingFactory(int type) {
        this.type = type;
    }

    @Override
    public final String extract(final Context context) {
        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        // A null installer name gives an empty string without calling FirebaseCommonRegistrar.a.
        String a2 = installerPackageName != null ? FirebaseCommonRegistrar.a(installerPackageName) : "";
        return a2;
    }

    @Override
    public final BundleConvertible fromBundleData(Bundle bundle) {
        switch (type) {
            case 6:
                // Each missing key falls back to a fixed default: one long value for the three
                // offsets and one float value for the two speeds.
                return new MediaEntry.LiveSettings(
                        bundle.getLong(MediaEntry.LiveSettings.KEY_TARGET_OFFSET, -9223372036854775807L),
                        bundle.getLong(MediaEntry.LiveSettings.KEY_MIN_OFFSET, -9223372036854775807L),
                        bundle.getLong(MediaEntry.LiveSettings.KEY_MAX_OFFSET, -9223372036854775807L),
                        bundle.getFloat(MediaEntry.LiveSettings.KEY_MIN_SPEED, -3.4028235E38f),
                        bundle.getFloat(MediaEntry.LiveSettings.KEY_MAX_SPEED, -3.4028235E38f));
            case 7:
                // The stored rating type chooses the creator: 0 heart, 1 percent, 2 star, 3 thumb.
                // A missing key reads as -1 and, like any other unknown value, throws
                // IllegalArgumentException.
                int i = bundle.getInt(RatingInfo.KEY_RATING_TYPE, -1);
                if (i == 0) {
                    return HeartRating.CREATOR.fromBundleData(bundle);
                }
                if (i == 1) {
                    return PercentRating.CREATOR.fromBundleData(bundle);
                }
                if (i == 2) {
                    return StarRating.CREATOR.fromBundleData(bundle);
                }
                if (i == 3) {
                    return ThumbRating.CREATOR.fromBundleData(bundle);
                }
                throw new IllegalArgumentException(StringUtils.concat("Unknown RatingType: ", i));
            case 11:
                ArrayList parcelableArrayList = bundle.getParcelableArrayList(TrackGroups.KEY_TRACK_GROUPS);
                // A missing track-groups list gives a TrackGroups built with no arguments;
                // otherwise each stored bundle is rebuilt into a MediaTrackGroup by its CREATOR.
                return parcelableArrayList == null ? new TrackGroups()
                        : new TrackGroups((MediaTrackGroup[]) BundleLists.fromBundleList(MediaTrackGroup.CREATOR,
                        parcelableArrayList).toArray(new MediaTrackGroup[0]));
            default:
                SelectionParameters defaults = SelectionParameters.DEFAULT;
                // Every other type restores SelectionParameters by reading the bundle into a
                // Builder.
                SelectionParameters.Builder builder = new SelectionParameters.Builder(bundle);
                return new SelectionParameters(builder);
        }
    }

    @Override
    public final g_2 fromBundle(Bundle bundle) {
        // Types 1 and 2 each use their own static factory, and every other type uses the third
        // factory.
        switch (type) {
            case 1:
                return com.applovin.exoplayer2.ab.e.a(bundle);
            case 2:
                return com.applovin.exoplayer2.an.a.a(bundle);
            default:
                return com.applovin.exoplayer2.j.c.e.a(bundle);
        }
    }

    @Override
    public final int getScore(Object o) {
        CodecDetails codecDetails = (CodecDetails) o;
        Pattern pattern = CodecSelection.PATTERN;
        // Ignores type and gives decoders whose name starts with "OMX.google" a score of 1 and all
        // others 0.
        return codecDetails.name.startsWith("OMX.google") ? 1 : 0;
    }

    @Override
    public final void invoke(Object o) {
        switch (type) {
            case 4:
                MediaPlayerApi.EventListener eventListener = (MediaPlayerApi.EventListener) o;
                int defaultState = PlayerCore.DEFAULT_STATE;
                // Type 4 reports a PlaybackError built from fixed codes to the listener it is
                // invoked on; every other type calls onSeekProcessed instead.
                eventListener.onPlayerError(new PlaybackError(2,
                        new SourceFailure(1), 1003));
                return;
            default:
                ((MediaPlayerApi.EventListener) o).onSeekProcessed();
        }
    }

    @Override
    public final float getInterpolation(float f) {
        return Transition.g(f);
    }

    @Override
    public final Object apply(Object o) {
        // Type 15 casts the input to DisplayMetrics for UIUtils.b; any other type passes the input
        // unchanged to FunctionUtils.b.
        switch (type) {
            case 15:
                return UIUtils.b((DisplayMetrics) o);
            default:
                return FunctionUtils.b(o);
        }
    }

    @Override
    public final boolean test(Object o) {
        // Casts every input to AdMarkup whatever the type is, so an input of any other kind throws
        // ClassCastException.
        return UbCommonInterface.c((AdMarkup) o);
    }

    @Override
    public final void execute(Object o) {
        // Type 17 calls processClosed on the callback, and every other type calls
        // processVisibilityTrackerImpression.
        switch (type) {
            case 17:
                ((AdProcessCallback) o).processClosed();
                return;
            default:
                ((AdProcessCallback) o).processVisibilityTrackerImpression();
        }
    }

    @Override
    public final boolean evaluate(int i, int i2, int i3, int i4, int i5) {
        return false;
    }
}
