/*
 * Implements many single-method callback interfaces in one class, and the kind passed to the
 * constructor picks the behavior inside the methods that branch on it. createFromBundle rebuilds
 * media value objects from a Bundle: kind 10 gives an audio format, 12 a flag rating, 15 an ad
 * group, 17 color info, and any other kind a video size. apply extracts one value from a database,
 * statement, cursor, ad-info or parameter object, and fromBundle chooses between three static
 * factories. The other methods ignore kind and either forward to one static call or have an empty
 * body.
 */
package com.ixvonix.lib;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import androidx.arch.core.util.Function;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.applovin.exoplayer2.g_2;
import com.applovin.exoplayer2.i.a_2;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.metadata.Metadata;
import com.smaato.sdk.core.datacollector.GoogleAdvertisingClientInfo;
import com.smaato.sdk.core.dnsbasedresource.ExpirationBasedDnsResourceCache;
import com.smaato.sdk.core.remoteconfig.publisher.Param;
import com.smaato.sdk.core.util.fi.Predicate;
import com.unity3d.services.ads.token.INativeTokenGeneratorListener;
import com.unity3d.services.ads.token.InMemoryTokenStorage;

import io.bidmachine.AdProcessCallback;
import io.bidmachine.Executable;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Map;

public final class DispatchAdapter
    implements Interpolator, Function, g_2.a, com.applovin.exoplayer2.g.e.g.a,
        Dispatchable, TaskViewModel.Listener, BundleFactory.Listener, ConsumerHolder.Consumer,
        ExtractorRegistry.ExtensionLoader.Listener,
        com.smaato.sdk.core.util.fi.Function, Predicate, INativeTokenGeneratorListener, Executable {

    /**
     * Values in use are 10, 12, 15 and 17 in createFromBundle, 1, 2, 3, 9 and 19 in apply, and 4
     * and 6 in fromBundle; each of those methods sends any other value to its default branch.
     */
    public final int kind;

    public DispatchAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Constructor getConstructorForExtractor() throws ClassNotFoundException, NoSuchMethodException {
        int[] order = ExtractorRegistry.DEFAULT_ORDER;
        return Class.forName("com.google.android.exoplayer2.decoder.midi.MidiExtractor")
                .asSubclass(Extractor.class).getConstructor();
    }

    @Override
    public final BundleFactory createFromBundle(Bundle bundle) {
        int kind = this.kind;
        // Indexes the init-data keys read in the kind 10 loop.
        int index = 0;
        switch (kind) {
            case 10:
                AudioFormatInfo defaults = AudioFormatInfo.DEFAULT;
                AudioFormatInfo.Builder builder = new AudioFormatInfo.Builder();
                if (bundle != null) {
                    // The class loader is set before the getParcelable calls below so that
                    // Parcelable values such as metadata and DRM data can be unmarshalled.
                    ClassLoader classLoader = BundleClassHolder.class.getClassLoader();
                    int sdkInt = AndroidUtil.sdkInt;
                    bundle.setClassLoader(classLoader);
                }
                // Each string field falls back to the matching value in AudioFormatInfo.DEFAULT
                // when its key is absent, and each numeric field passes that default to the typed
                // getter.
                String id = bundle.getString(AudioFormatInfo.FIELD_ID);
                builder.id = id == null ? defaults.id : id;
                String language = bundle.getString(AudioFormatInfo.FIELD_LANGUAGE);
                builder.language = language == null ? defaults.language : language;
                String label = bundle.getString(AudioFormatInfo.FIELD_LABEL);
                builder.label = label == null ? defaults.label : label;
                builder.selectionFlags = bundle.getInt(AudioFormatInfo.FIELD_SELECTION_FLAGS, defaults.selectionFlags);
                builder.roleFlags = bundle.getInt(AudioFormatInfo.FIELD_ROLE_FLAGS, defaults.roleFlags);
                builder.averageBitrate = bundle.getInt(AudioFormatInfo.FIELD_AVERAGE_BITRATE, defaults.averageBitrate);
                builder.peakBitrate = bundle.getInt(AudioFormatInfo.FIELD_PEAK_BITRATE, defaults.peakBitrate);
                String codecs = bundle.getString(AudioFormatInfo.FIELD_CODECS);
                builder.codecs = codecs == null ? defaults.codecs : codecs;
                Metadata metadata = (Metadata) bundle.getParcelable(AudioFormatInfo.FIELD_METADATA);
                builder.metadata = metadata == null ? defaults.metadata : metadata;
                String containerMime = bundle.getString(AudioFormatInfo.FIELD_CONTAINER_MIME);
                builder.containerMime = containerMime == null ? defaults.containerMime : containerMime;
                String sampleMime = bundle.getString(AudioFormatInfo.FIELD_SAMPLE_MIME);
                builder.sampleMime = sampleMime == null ? defaults.sampleMime : sampleMime;
                builder.maxInputSize = bundle.getInt(AudioFormatInfo.FIELD_MAX_INPUT_SIZE, defaults.maxInputSize);
                ArrayList initDataList = new ArrayList();
                // Reads init-data byte arrays under indexed keys starting at 0 and stops at the
                // first missing index, so entries stored at 0, 1 and 3 give a list of only the
                // first two.
                while (true) {
                    byte[] byteArray = bundle.getByteArray(AudioFormatInfo.getInitDataKey(index));
                    if (byteArray == null) {
                        builder.initData = initDataList;
                        // DRM init and projection have no default fallback and stay null when
                        // absent.
                        builder.drmInit = (DrmInitData) bundle.getParcelable(AudioFormatInfo.FIELD_DRM_INIT);
                        builder.subsampleOffset = bundle.getLong(AudioFormatInfo.FIELD_SUBSAMPLE_OFFSET, defaults.subsampleOffset);
                        builder.width = bundle.getInt(AudioFormatInfo.FIELD_WIDTH, defaults.width);
                        builder.height = bundle.getInt(AudioFormatInfo.FIELD_HEIGHT, defaults.height);
                        builder.frameRate = bundle.getFloat(AudioFormatInfo.FIELD_FRAME_RATE, defaults.frameRate);
                        builder.rotation = bundle.getInt(AudioFormatInfo.FIELD_ROTATION, defaults.rotation);
                        builder.pixelRatio = bundle.getFloat(AudioFormatInfo.FIELD_PIXEL_RATIO, defaults.pixelRatio);
                        builder.projection = bundle.getByteArray(AudioFormatInfo.FIELD_PROJECTION);
                        builder.stereoMode = bundle.getInt(AudioFormatInfo.FIELD_STEREO_MODE, defaults.stereoMode);
                        Bundle colorInfoBundle = bundle.getBundle(AudioFormatInfo.FIELD_COLOR_INFO);
                        // Color info is stored as a nested Bundle and decoded by the ColorInfo
                        // creator; when it is absent, the builder's color info is left untouched.
                        if (colorInfoBundle != null) {
                            builder.colorInfo = (ColorInfo) ColorInfo.CREATOR.createFromBundle(colorInfoBundle);
                        }
                        builder.channelCount = bundle.getInt(AudioFormatInfo.FIELD_CHANNEL_COUNT, defaults.channelCount);
                        builder.sampleRate = bundle.getInt(AudioFormatInfo.FIELD_SAMPLE_RATE, defaults.sampleRate);
                        builder.pcmEncoding = bundle.getInt(AudioFormatInfo.FIELD_PCM_ENCODING, defaults.pcmEncoding);
                        builder.encoderDelay = bundle.getInt(AudioFormatInfo.FIELD_ENCODER_DELAY, defaults.encoderDelay);
                        builder.encoderPadding = bundle.getInt(AudioFormatInfo.FIELD_ENCODER_PADDING, defaults.encoderPadding);
                        builder.accessibility = bundle.getInt(AudioFormatInfo.FIELD_ACCESSIBILITY, defaults.accessibility);
                        builder.maxSublayers = bundle.getInt(AudioFormatInfo.FIELD_MAX_SUBLAYERS, defaults.maxSublayers);
                        builder.cryptoType = bundle.getInt(AudioFormatInfo.FIELD_CRYPTO_TYPE, defaults.cryptoType);
                        builder.tileCount = bundle.getInt(AudioFormatInfo.FIELD_TILE_COUNT, defaults.tileCount);
                        return new AudioFormatInfo(builder);
                    }
                    initDataList.add(byteArray);
                    index++;
                }
            case 12:
                String ratedKey = FlagRating.FIELD_RATED;
                // The stored rating type must equal 3, and a missing type reads as -1 and fails
                // the check, before any flag is read.
                AppUtils2.checkTrue(bundle.getInt(RatingKeys.FIELD_TYPE, -1) == 3);
                // An unrated bundle gives the no-argument rating; a rated one carries the positive
                // flag, which defaults to false.
                return bundle.getBoolean(FlagRating.FIELD_RATED, false) ? new FlagRating(bundle.getBoolean(FlagRating.FIELD_POSITIVE, false)) : new FlagRating();
            case 15:
                long timeUs = bundle.getLong(AdPlaybackState.AdGroup.FIELD_TIME_US);
                int count = bundle.getInt(AdPlaybackState.AdGroup.FIELD_COUNT);
                int originalCount = bundle.getInt(AdPlaybackState.AdGroup.FIELD_ORIGINAL_COUNT);
                ArrayList parcelableArrayList = bundle.getParcelableArrayList(AdPlaybackState.AdGroup.FIELD_URIS);
                int[] intArray = bundle.getIntArray(AdPlaybackState.AdGroup.FIELD_STATES);
                long[] longArray = bundle.getLongArray(AdPlaybackState.AdGroup.FIELD_DURATIONS);
                long contentTime = bundle.getLong(AdPlaybackState.AdGroup.FIELD_CONTENT_TIME);
                boolean played = bundle.getBoolean(AdPlaybackState.AdGroup.FIELD_PLAYED);
                // Missing arrays become empty arrays, so the ad group gets no null states, URIs or
                // durations; the URI list is copied into a Uri array.
                return new AdPlaybackState.AdGroup(timeUs, count, originalCount, intArray == null ? new int[0] : intArray, parcelableArrayList == null ? new Uri[0] : (Uri[]) parcelableArrayList.toArray(new Uri[0]), longArray == null ? new long[0] : longArray, contentTime, played);
            case 17:
                // Each absent color field reads as -1, and the HDR bytes stay null when absent.
                return new ColorInfo(bundle.getInt(ColorInfo.FIELD_SPACE, -1), bundle.getInt(ColorInfo.FIELD_RANGE, -1), bundle.getInt(ColorInfo.FIELD_TRANSFER, -1), bundle.getByteArray(ColorInfo.FIELD_HDR));
            default:
                // A missing width, height or rotation reads as 0 and a missing pixel ratio as 1.0,
                // so an empty bundle gives a 0x0 size with ratio 1.
                int width = bundle.getInt(VideoSize.FIELD_WIDTH, 0);
                int height = bundle.getInt(VideoSize.FIELD_HEIGHT, 0);
                int rotation = bundle.getInt(VideoSize.FIELD_ROTATION, 0);
                float pixelRatio = bundle.getFloat(VideoSize.FIELD_PIXEL_RATIO, 1.0F);
                return new VideoSize(width, height, rotation, pixelRatio);
        }
    }

    @Override
    public final Object apply(Object obj) {
        // obj must have the type that matches kind, or the cast throws ClassCastException.
        switch (kind) {
            case 1:
                // Kinds 1 and 2 read size limits from the database, and kind 3 runs the statement
                // and returns its single string result.
                return ((SupportSQLiteDatabase) obj).getMaximumSize();
            case 2:
                return ((SupportSQLiteDatabase) obj).getPageSize();
            case 3:
                return ((SupportSQLiteStatement) obj).simpleQueryForString();
            case 9:
                Cursor cursor = (Cursor) obj;
                ModelTag tag = TaskViewModel.DEFAULT_TAG;
                // True when the cursor has at least one row.
                return cursor.getCount() > 0;
            case 19:
                return Boolean.valueOf(((GoogleAdvertisingClientInfo) obj).isLimitAdTrackingEnabled());
            default:
                // Any other kind treats obj as a parameter and returns its name.
                return ((Param) obj).getName();
        }
    }

    @Override
    public final void accept(Object obj, IntSetBuilder intSetBuilder) {
        ConsumerTarget target = (ConsumerTarget) obj;
    }

    @Override
    public final void onError(Exception exc) {
    }

    @Override
    public final boolean evaluate(int version, int id0, int id1, int id2, int id3) {
        // Passes the five ints unchanged to a static helper and returns its answer.
        return com.applovin.exoplayer2.e.f.d.b(version, id0, id1, id2, id3);
    }

    /**
     * Casts the argument to an ad-process callback and calls its load-success method; an argument
     * of any other type throws ClassCastException.
     */
    @Override
    public final void execute(Object callback) {
        ((AdProcessCallback) callback).processLoadSuccess();
    }

    @Override
    public final g_2 fromBundle(Bundle bundle) {
        // Kind 4, kind 6 and every other value each hand the bundle to a different static factory.
        switch (this.kind) {
            case 4:
                return com.applovin.exoplayer2.ax.b(bundle);
            case 6:
                return a_2.a(bundle);
            default:
                return com.applovin.exoplayer2.m.o.a(bundle);
        }
    }

    @Override
    public final float getInterpolation(float f2) {
        // Forwards the input fraction to a static helper on Transition.
        return Transition.c(f2);
    }

    @Override
    public final void onReady(String str) {
        // Passes the received string straight to a static method of the token storage class.
        InMemoryTokenStorage.a(str);
    }

    @Override
    public final boolean test(Object value) {
        // value must be a Map; the result comes from a static method of the DNS resource cache
        // class.
        return ExpirationBasedDnsResourceCache.c((Map) value);
    }

}
