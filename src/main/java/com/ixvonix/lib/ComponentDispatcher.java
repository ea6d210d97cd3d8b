/*
 * Bundles many one-method callback and factory interfaces into one class whose only state is the
 * final int kind, set at construction. Each method that switches on kind runs the branch for that
 * kind, so one instance serves as whichever interface its caller expects. The Bundle factories
 * rebuild media request info, star ratings, track-group selection info and text cues, or hand the
 * bundle to AppLovin ExoPlayer factories. The other methods forward their single argument to one
 * library or SDK call. Kinds are spread across methods: for example 9 to 11 are used by
 * createFromBundle and 15 by apply.
 */
package com.ixvonix.lib;

import com.google.android.exoplayer2.util.Assertions;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.UrlQuerySanitizer;
import android.os.Bundle;
import android.text.Layout;
import android.util.DisplayMetrics;

import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;

import com.applovin.exoplayer2.g_2;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.smaato.sdk.core.util.TextUtils;
import com.smaato.sdk.core.util.UIUtils;
import com.smaato.sdk.core.util.fi.Function;

import io.bidmachine.AdProcessCallback;
import io.bidmachine.Executable;

public final class ComponentDispatcher implements ConsumerHolder.EventListener2, Interpolator, g_2.a,
        com.applovin.exoplayer2.l.h, com.applovin.exoplayer2.d.h.a, TaskViewModel.Listener,
        BundleSerializable.Creator, Continuation, AppLovinSdk.SdkInitializationListener, Function, Executable {
    /**
     * Selects a branch in createFromBundle, apply, invoke and fromBundle; the methods that have no
     * switch ignore it.
     */
    public final int kind;

    public ComponentDispatcher(int i) {
        this.kind = i;
    }

    public ComponentDispatcher(EventDispatcher.EventListener2 eventListener, boolean z, int i, int kind) {
        this.kind = kind;
    }

    /**
     * Sets kind to 0 whatever the arguments, so an instance made this way takes the kind-0 or
     * default branch in each switch.
     */
    public ComponentDispatcher(int i, EventDispatcher.EventListener2 eventListener, boolean z) {
        this.kind = 0;
    }

    @Override
    public BundleSerializable createFromBundle(Bundle bundle) {
        // Kinds 9, 10 and 11 each pick their own record type; every other kind, including 0,
        // decodes a TextCue.
        switch (kind) {
            case 9:
                {
                    MediaEntry.RequestInfo.Builder builder = new MediaEntry.RequestInfo.Builder();
                    // Bundle getters return null for absent keys, so a missing URI, query or
                    // extras leaves that builder field null.
                    builder.mediaUri = (Uri) bundle.getParcelable(MediaEntry.RequestInfo.KEY_MEDIA_URI);
                    builder.searchQuery = bundle.getString(MediaEntry.RequestInfo.KEY_SEARCH_QUERY);
                    builder.extras = bundle.getBundle(MediaEntry.RequestInfo.KEY_EXTRAS);
                    return new MediaEntry.RequestInfo(builder);
                }
            case 10:
                {
                    String maxStarsKey = StarRatingValue.KEY_MAX_STARS;
                    // checkArgument throws IllegalArgumentException for any bundle whose rating
                    // type is not 2, including one with no type key, which reads as -1.
                    Assertions.checkArgument(bundle.getInt(RatingBase.KEY_RATING_TYPE, -1) == 2);
                    int maxStars = bundle.getInt(StarRatingValue.KEY_MAX_STARS, 5);
                    float starRating = bundle.getFloat(StarRatingValue.KEY_STAR_RATING, -1.0F);
                    // -1 marks an absent rating. A bundle holding only a max of 10 stars yields
                    // StarRatingValue(10) with no rating, while one that also holds 3.5 yields
                    // StarRatingValue(10, 3.5); with no max key the count defaults to 5.
                    return starRating == -1.0F ? new StarRatingValue(maxStars) : new StarRatingValue(maxStars, starRating);
                }
            case 11:
                {
                    String groupKey = TrackSelectionInfo.GroupInfo.KEY_TRACK_GROUP;
                    TrackGroupCreator creator = TrackGroupData.CREATOR;
                    Bundle groupBundle = bundle.getBundle(TrackSelectionInfo.GroupInfo.KEY_TRACK_GROUP);
                    // fails when the bundle holds no track group
                    groupBundle.getClass();
                    TrackGroupData group = (TrackGroupData) creator.createFromBundle(groupBundle);
                    int[] intArray = bundle.getIntArray(TrackSelectionInfo.GroupInfo.KEY_TRACK_SUPPORT);
                    // A missing support or selection array defaults to one zero or false entry per
                    // track, so a group of 3 with neither key gets {0,0,0} and
                    // {false,false,false}; a present array is used as stored.
                    int[] defaultSupport = new int[group.length];
                    int[] trackSupport = intArray == null ? defaultSupport : intArray;
                    boolean[] booleanArray = bundle.getBooleanArray(TrackSelectionInfo.GroupInfo.KEY_TRACK_SELECTED);
                    boolean[] defaultSelected = new boolean[group.length];
                    boolean[] trackSelected = booleanArray == null ? defaultSelected : booleanArray;
                    boolean adaptiveSupported = bundle.getBoolean(TrackSelectionInfo.GroupInfo.KEY_ADAPTIVE_SUPPORTED, false);
                    return new TrackSelectionInfo.GroupInfo(group, adaptiveSupported, trackSupport, trackSelected);
                }
            default:
                {
                    TextCue empty = TextCue.EMPTY;
                    TextCue.Builder builder = new TextCue.Builder();
                    CharSequence charSequence = bundle.getCharSequence(TextCue.KEY_TEXT);
                    // Each optional field is copied only when its key is present, so absent keys
                    // keep the builder's defaults.
                    if (charSequence != null) {
                        builder.text = charSequence;
                    }
                    Layout.Alignment textAlignment = (Layout.Alignment) bundle.getSerializable(TextCue.KEY_TEXT_ALIGNMENT);
                    if (textAlignment != null) {
                        builder.textAlignment = textAlignment;
                    }
                    Layout.Alignment multiRowAlignment = (Layout.Alignment) bundle.getSerializable(TextCue.KEY_MULTI_ROW_ALIGNMENT);
                    if (multiRowAlignment != null) {
                        builder.multiRowAlignment = multiRowAlignment;
                    }
                    Bitmap bitmap = (Bitmap) bundle.getParcelable(TextCue.KEY_BITMAP);
                    if (bitmap != null) {
                        builder.bitmap = bitmap;
                    }
                    String lineKey = TextCue.KEY_LINE;
                    // Line and line type are applied only as a pair; a bundle with a line but no
                    // line type leaves both at their defaults.
                    if (bundle.containsKey(lineKey)) {
                        String lineTypeKey = TextCue.KEY_LINE_TYPE;
                        if (bundle.containsKey(lineTypeKey)) {
                            float line = bundle.getFloat(lineKey);
                            int lineType = bundle.getInt(lineTypeKey);
                            builder.line = line;
                            builder.lineType = lineType;
                        }
                    }
                    String lineAnchorKey = TextCue.KEY_LINE_ANCHOR;
                    if (bundle.containsKey(lineAnchorKey)) {
                        builder.lineAnchor = bundle.getInt(lineAnchorKey);
                    }
                    String positionKey = TextCue.KEY_POSITION;
                    if (bundle.containsKey(positionKey)) {
                        builder.position = bundle.getFloat(positionKey);
                    }
                    String positionAnchorKey = TextCue.KEY_POSITION_ANCHOR;
                    if (bundle.containsKey(positionAnchorKey)) {
                        builder.positionAnchor = bundle.getInt(positionAnchorKey);
                    }
                    String textSizeKey = TextCue.KEY_TEXT_SIZE;
                    // Text size likewise needs both the size key and the size-type key.
                    if (bundle.containsKey(textSizeKey)) {
                        String textSizeTypeKey = TextCue.KEY_TEXT_SIZE_TYPE;
                        if (bundle.containsKey(textSizeTypeKey)) {
                            float textSize = bundle.getFloat(textSizeKey);
                            int textSizeType = bundle.getInt(textSizeTypeKey);
                            builder.textSize = textSize;
                            builder.textSizeType = textSizeType;
                        }
                    }
                    String sizeKey = TextCue.KEY_SIZE;
                    if (bundle.containsKey(sizeKey)) {
                        builder.size = bundle.getFloat(sizeKey);
                    }
                    String bitmapHeightKey = TextCue.KEY_BITMAP_HEIGHT;
                    if (bundle.containsKey(bitmapHeightKey)) {
                        builder.bitmapHeight = bundle.getFloat(bitmapHeightKey);
                    }
                    String windowColorKey = TextCue.KEY_WINDOW_COLOR;
                    // A stored window color marks the color as set, but the flag check below can
                    // clear that mark.
                    if (bundle.containsKey(windowColorKey)) {
                        builder.windowColor = bundle.getInt(windowColorKey);
                        builder.windowColorSet = true;
                    }
                    // The set mark survives only when KEY_WINDOW_COLOR_SET is true. A color with
                    // the flag absent or false ends with windowColorSet false, and the flag
                    // without a color sets nothing.
                    if (!bundle.getBoolean(TextCue.KEY_WINDOW_COLOR_SET, false)) {
                        builder.windowColorSet = false;
                    }
                    String verticalTypeKey = TextCue.KEY_VERTICAL_TYPE;
                    if (bundle.containsKey(verticalTypeKey)) {
                        builder.verticalType = bundle.getInt(verticalTypeKey);
                    }
                    String shearDegreesKey = TextCue.KEY_SHEAR_DEGREES;
                    if (bundle.containsKey(shearDegreesKey)) {
                        builder.shearDegrees = bundle.getFloat(shearDegreesKey);
                    }
                    return builder.build();
                }
        }
    }

    @Override
    public Object then(Task task) {
        Object holder = TaskResultHolder.INSTANCE;
        return 403;
    }

    @Override
    public Object apply(Object obj) {
        // Kind 15 treats the argument as a query parameter pair and any other kind treats it as
        // DisplayMetrics; an argument of the wrong type fails the cast with ClassCastException.
        switch (kind) {
            case 15:
                return TextUtils.b((UrlQuerySanitizer.ParameterValuePair) obj);
            default:
                return UIUtils.a((DisplayMetrics) obj);
        }
    }

    @Override
    public void invoke(Object obj) {
        // Every branch only casts and calls getClass. The call's one visible effect is therefore a
        // ClassCastException for a non-EventDispatcher argument, or a NullPointerException for
        // null.
        switch (kind) {
            case 0:
                {
                    ((EventDispatcher) obj).getClass();
                    return;
                }
            case 1:
                {
                    ((EventDispatcher) obj).getClass();
                    return;
                }
            default:
                {
                    ((EventDispatcher) obj).getClass();
                    return;
                }
        }
    }

    @Override
    public void accept(Object obj) {
        ((com.applovin.exoplayer2.d.g.a) obj).hI();
    }

    @Override
    public void execute(Object obj) {
        ((AdProcessCallback) obj).processDestroy();
    }

    @Override
    public g_2 fromBundle(Bundle bundle) {
        // Kinds 1, 2 and 5 each select their own AppLovin ExoPlayer factory; every other kind uses
        // the j.i factory.
        switch (kind) {
            case 1:
                return com.applovin.exoplayer2.ac.a(bundle);
            case 2:
                return com.applovin.exoplayer2.an.e.a(bundle);
            case 5:
                return com.applovin.exoplayer2.h.a.a.a(bundle);
            default:
                return com.applovin.exoplayer2.j.i.a(bundle);
        }
    }

    @Override
    public float getInterpolation(float f) {
        // Delegates to Transition.h for every kind.
        return Transition.h(f);
    }

    @Override
    public void onSdkInitialized(AppLovinSdkConfiguration configuration) {
    }

    @Override
    public void release() {
        // Calls the static a on the d.h.a interface, independent of the kind and of this instance.
        com.applovin.exoplayer2.d.h.a.a();
    }
}
