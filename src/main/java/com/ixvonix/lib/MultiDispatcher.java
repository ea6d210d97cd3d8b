package com.ixvonix.lib;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.ColorFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;

import androidx.arch.core.util.Function;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.applovin.exoplayer2.g_2;
import com.norsalix.art.activity.DeveloperActivity;
import com.norsalix.art.activity.SplashActivity;
import com.norsalix.art.view.PaintingTaskView;
import com.smaato.sdk.video.fi.CheckedFunction;
import com.smaato.sdk.video.vast.parser.RegistryXmlParser;
import com.smaato.sdk.video.vast.parser.TrackingParser;
import com.smartcross.app.pushmsg.IdlePushMsgManager;
import com.vungle.ads.internal.util.FileUtility;

import io.bidmachine.AdProcessCallback;
import io.bidmachine.Executable;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

/**
 * One class stands in for many callbacks. The type given at construction picks the branch in the
 * switching methods. Methods without a switch ignore it.
 */
public final class MultiDispatcher implements Interpolator, Function, g_2.a, com.applovin.exoplayer2.g.e.g.a, TaskViewModel.DbFunction, BundleData.Creator, ItemConsumer, CodecSelector.ScoreProvider, ValueProvider, PlatformInfo.Extractor, IdlePushMsgManager.OnGetItemListener, TaskCallback, CheckedFunction, FileUtility.ObjectInputStreamProvider, Executable {
    // Selects which of the merged callbacks this instance performs.
    public final int type;

    public MultiDispatcher(int i) {
        this.type = i;
    }

    @Override
    public final BundleData fromBundle_2(Bundle bundle) {
        boolean hasTracks = false;
        // Type 10 reads clip settings, 12 a timeline window, 16 a track group; any other type
        // reads a track selection override.
        switch (this.type) {
            case 10:
                MediaEntry.ClipSettings.Builder builder = new MediaEntry.ClipSettings.Builder();
                MediaEntry.ClipSettings defaults = MediaEntry.ClipSettings.DEFAULT;
                long startPositionMs = bundle.getLong(MediaEntry.ClipSettings.KEY_START_POSITION, defaults.startPositionMs);
                // The start must be non-negative.
                AppUtils2.checkArgument(startPositionMs >= 0);
                builder.startPositionMs = startPositionMs;
                long endPositionMs = bundle.getLong(MediaEntry.ClipSettings.KEY_END_POSITION, defaults.endPositionMs);
                // The end must be non-negative or exactly Long.MIN_VALUE, the one negative value
                // allowed through.
                AppUtils2.checkArgument(endPositionMs == Long.MIN_VALUE || endPositionMs >= 0);
                builder.endPositionMs = endPositionMs;
                builder.relativeToLiveWindow = bundle.getBoolean(MediaEntry.ClipSettings.KEY_RELATIVE_TO_LIVE_WINDOW, defaults.relativeToLiveWindow);
                builder.relativeToDefaultPosition = bundle.getBoolean(MediaEntry.ClipSettings.KEY_RELATIVE_TO_DEFAULT_POSITION, defaults.relativeToDefaultPosition);
                builder.startsAtKeyFrame = bundle.getBoolean(MediaEntry.ClipSettings.KEY_STARTS_AT_KEY_FRAME, defaults.startsAtKeyFrame);
                return new MediaEntry.ClipProperties(builder);
            case 12:
                Bundle bundle2 = bundle.getBundle(TimelineData.WindowInfo.KEY_MEDIA_ENTRY);
                // A missing nested bundle falls back to MediaEntry.EMPTY, but missing live
                // settings stay null.
                MediaEntry mediaEntry = bundle2 != null ? (MediaEntry) MediaEntry.CREATOR.fromBundle_2(bundle2) : MediaEntry.EMPTY;
                // Absent time and duration keys default to -9223372036854775807 (Long.MIN_VALUE +
                // 1). Absent position and period keys default to 0.
                long presentationStartMs = bundle.getLong(TimelineData.WindowInfo.KEY_PRESENTATION_START_TIME, -9223372036854775807L);
                long windowStartMs = bundle.getLong(TimelineData.WindowInfo.KEY_WINDOW_START_TIME, -9223372036854775807L);
                long elapsedRealtimeOffsetMs = bundle.getLong(TimelineData.WindowInfo.KEY_ELAPSED_REALTIME_OFFSET, -9223372036854775807L);
                boolean isSeekable = bundle.getBoolean(TimelineData.WindowInfo.KEY_IS_SEEKABLE, false);
                boolean isDynamic = bundle.getBoolean(TimelineData.WindowInfo.KEY_IS_DYNAMIC, false);
                Bundle bundle3 = bundle.getBundle(TimelineData.WindowInfo.KEY_LIVE_SETTINGS);
                MediaEntry.LiveSettings liveSettings = bundle3 != null ? (MediaEntry.LiveSettings) MediaEntry.LiveSettings.CREATOR.fromBundle_2(bundle3) : null;
                boolean isPlaceholder = bundle.getBoolean(TimelineData.WindowInfo.KEY_IS_PLACEHOLDER, false);
                long defaultPositionUs = bundle.getLong(TimelineData.WindowInfo.KEY_DEFAULT_POSITION, 0L);
                long durationUs = bundle.getLong(TimelineData.WindowInfo.KEY_DURATION, -9223372036854775807L);
                int firstPeriodIndex = bundle.getInt(TimelineData.WindowInfo.KEY_FIRST_PERIOD_INDEX, 0);
                int lastPeriodIndex = bundle.getInt(TimelineData.WindowInfo.KEY_LAST_PERIOD_INDEX, 0);
                long positionInFirstPeriodUs = bundle.getLong(TimelineData.WindowInfo.KEY_POSITION_IN_FIRST_PERIOD, 0L);
                TimelineData.WindowInfo window = new TimelineData.WindowInfo();
                window.set(TimelineData.WindowInfo.PLACEHOLDER_UID, mediaEntry, null, presentationStartMs, windowStartMs, elapsedRealtimeOffsetMs, isSeekable, isDynamic, liveSettings, defaultPositionUs, durationUs, firstPeriodIndex, lastPeriodIndex, positionInFirstPeriodUs);
                // Assigned after set(), so the flag read from the bundle is the one the window
                // keeps.
                window.isPlaceholder = isPlaceholder;
                return window;
            case 16:
                ArrayList parcelableArrayList = bundle.getParcelableArrayList(TrackGroupInfo.KEY_FORMATS);
                com.google.common.collect.e formats;
                // A missing formats key gives a group with no formats instead of failing.
                if (parcelableArrayList == null) {
                    com.google.common.collect.f.b emptyMarker = com.google.common.collect.f.c;
                    formats = ArrayBackedList.EMPTY;
                } else {
                    formats = BundleUtil.fromBundleList(AudioFormatInfo.CREATOR, parcelableArrayList);
                }
                // A missing id becomes the empty string.
                String string = bundle.getString(TrackGroupInfo.KEY_ID, "");
                return new TrackGroupInfo(string, (AudioFormatInfo[]) formats.toArray(new AudioFormatInfo[0]));
            default:
                Bundle groupBundle = bundle.getBundle(TrackSelectionOverride.d);
                // The group bundle and the track array are both required. A missing one throws
                // NullPointerException.
                Objects.requireNonNull(groupBundle);
                TrackGroupInfo trackGroup = (TrackGroupInfo) TrackGroupInfo.CREATOR.fromBundle_2(groupBundle);
                int[] intArray = bundle.getIntArray(TrackSelectionOverride.e);
                Objects.requireNonNull(intArray);
                // An empty track array becomes Collections.emptyList() and is not wrapped in a
                // view.
                if (intArray.length != 0) {
                    hasTracks = true;
                }
                return new TrackSelectionOverride(trackGroup, hasTracks ? new IntArrays.IntListView(intArray, 0, intArray.length) : Collections.emptyList());
        }
    }

    @Override
    public final ObjectInputStream provideObjectInputStream(InputStream inputStream) throws IOException {
        return FileUtility.a(inputStream);
    }

    @Override
    public final void accept(Object obj) {
        ((com.google.android.exoplayer2.drm.e.a) obj).a();
    }

    @Override
    public final int getScore(Object obj) {
        CodecInfo codecInfo = (CodecInfo) obj;
        Pattern pattern = CodecSelector.NAME_PATTERN;
        String str = codecInfo.name;
        // Names starting "OMX.google" or "c2.android" score 1. Below API 26,
        // "OMX.MTK.AUDIO.DECODER.RAW" scores -1. All others score 0, so that decoder counts as 0
        // from API 26 on.
        return (str.startsWith("OMX.google") || str.startsWith("c2.android")) ? 1 : (DeviceUtil.SDK_INT >= 26 || !str.equals("OMX.MTK.AUDIO.DECODER.RAW")) ? 0 : -1;
    }

    @Override
    public final float getInterpolation(float f) {
        return Transition.b(f);
    }

    @Override // io.bidmachine.Executable
    public final void execute(Object obj) {
        ((AdProcessCallback) obj).processFinished();
    }

    @Override
    public final Object apply(Object obj) {
        // Types 1 to 3 run one call on a database or statement. 7 to 9 work on the event store. 22
        // and the default parse a string.
        switch (this.type) {
            case 1:
                return Boolean.valueOf(((SupportSQLiteDatabase) obj).inTransaction());
            case 2:
                return Boolean.valueOf(((SupportSQLiteDatabase) obj).yieldIfContendedSafely());
            case 3:
                return Long.valueOf(((SupportSQLiteStatement) obj).simpleQueryForLong());
            case 7:
                EventEncoding encoding = TaskViewModel.DEFAULT_ENCODING;
                // The join with DISTINCT returns each transport context once, and only contexts
                // with at least one event. Case 8 reads the rows.
                return (List) TaskViewModel.readCursor(((SQLiteDatabase) obj).rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), new MultiDispatcher(8));
            case 8:
                Cursor cursor = (Cursor) obj;
                EventEncoding encoding2 = TaskViewModel.DEFAULT_ENCODING;
                ArrayList arrayList = new ArrayList();
                while (cursor.moveToNext()) {
                    TransportInfoImpl.Builder contextBuilder = TransportInfo.builder();
                    // Column indexes follow the query in case 7: 1 is backend_name, 2 priority, 3
                    // extras. Column 0, the _id, is not read.
                    contextBuilder.setBackendName(cursor.getString(1));
                    contextBuilder.setPriority(PriorityMapping.fromValue(cursor.getInt(2)));
                    String extras = cursor.getString(3);
                    // Extras are stored as Base64 text and decoded with flags 0. A null column
                    // stays null rather than becoming an empty array.
                    contextBuilder.extras = extras == null ? null : Base64.decode(extras, 0);
                    arrayList.add(contextBuilder.build());
                }
                return arrayList;
            case 9:
                Cursor cursor2 = (Cursor) obj;
                EventEncoding encoding3 = TaskViewModel.DEFAULT_ENCODING;
                ArrayList arrayList2 = new ArrayList();
                int i = 0;
                // The first pass collects the blobs from column 0 and totals their lengths, so the
                // result is allocated once. For example, blobs of 3 and 5 bytes give an 8-byte
                // array. No rows give a zero-length array.
                while (cursor2.moveToNext()) {
                    byte[] blob = cursor2.getBlob(0);
                    arrayList2.add(blob);
                    i += blob.length;
                }
                byte[] result = new byte[i];
                int i2 = 0;
                for (int i3 = 0; i3 < arrayList2.size(); i3++) {
                    byte[] chunk = (byte[]) arrayList2.get(i3);
                    // Chunks are copied in cursor order, each at the running offset. The second
                    // chunk in the example starts at 3.
                    System.arraycopy(chunk, 0, result, i2, chunk.length);
                    i2 += chunk.length;
                }
                return result;
            case 22:
                return RegistryXmlParser.c((String) obj);
            default:
                return TrackingParser.b((String) obj);
        }
    }

    @Override
    public final boolean evaluate(int i, int i2, int i3, int i4, int i5) {
        return com.applovin.exoplayer2.g.e.g.d(i, i2, i3, i4, i5);
    }

    @Override
    public final String extract(Context context) {
        // The first matching feature wins, checked in the order television, watch, automotive.
        // "embedded" is only checked from API 26. With no match the result is "".
        return context.getPackageManager().hasSystemFeature("android.hardware.type.television") ? "tv" : context.getPackageManager().hasSystemFeature("android.hardware.type.watch") ? "watch" : context.getPackageManager().hasSystemFeature("android.hardware.type.automotive") ? "auto" : (Build.VERSION.SDK_INT < 26 || !context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) ? "" : "embedded";
    }

    @Override
    public final Object getValue() {
        return (ColorFilter) PaintingTaskView.colorFilter.getValue();
    }

    @Override
    public final g_2 fromBundle(Bundle bundle) {
        // Type 4 uses the first reader; every other type uses the second.
        switch (this.type) {
            case 4:
                return com.applovin.exoplayer2.b.d.a(bundle);
            default:
                return com.applovin.exoplayer2.j.c.c_2.b(bundle);
        }
    }

    @Override // com.smartcross.app.pushmsg.IdlePushMsgManager.OnGetItemListener
    public final IdlePushMsgManager.ItemData onGetItem(int i) {
        boolean debugMode = DeveloperActivity.debugMode;
        // The argument is ignored. Every call builds the same test item, which opens
        // SplashActivity with the extra below.
        IdlePushMsgManager.ItemData itemData = new IdlePushMsgManager.ItemData("Local push test\ufe0f", "", "", "");
        itemData.activityToLaunch = SplashActivity.class.getName();
        itemData.activityIntentExtraKey = "EXTRA_LOCAL_PUSH_INFO";
        // Concatenation gives "5 PushTypeAllUserTest".
        itemData.activityIntentExtraValue = 5 + " PushTypeAllUserTest";
        return itemData;
    }
}
