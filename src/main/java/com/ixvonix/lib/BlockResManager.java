/*
 * Receives the blocked-resource list from a Retrofit call and keeps it both on disk and in memory.
 * A non-empty list is de-duplicated and stored under the key prefBlockedResSet. Before API 26 it
 * is stored through PrefsUtil, otherwise in the private misc_prefs file. It is then merged into
 * the static blockedResSet. Failures, empty bodies and empty lists are only logged.
 */
package com.ixvonix.lib;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.norsalix.art.PaintingApplication;
import com.norsalix.art.model.BlockedRes;
import com.norsalix.art.request.ResultData;

import java.util.HashSet;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class BlockResManager implements Callback<ResultData<BlockedRes>> {
    /** The blocked resource ids known in this run. */
    public static final HashSet<String> blockedResSet = new HashSet<>();

    /**
     * The application passed to the constructor; its application context opens misc_prefs.
     */
    public final Context context;

    public BlockResManager(PaintingApplication paintingApplication) {
        this.context = paintingApplication;
    }

    @Override
    public final void onFailure(Call<ResultData<BlockedRes>> call, Throwable error) {
        AppLogger.error("BlockResManager", "refreshBlockedList.onFailure", error);
    }

    @Override
    public final void onResponse(Call<ResultData<BlockedRes>> call, Response<ResultData<BlockedRes>> response) {
        // Retrofit gives a null body() for a non-2xx reply, so HTTP errors end here after a log
        // line.
        ResultData<BlockedRes> body = response != null ? response.body() : null;
        if (body == null) {
            AppLogger.info("BlockResManager", "Null request response");
            return;
        }

        BlockedRes data = body.data;
        AppLogger.info("BlockResManager", "refreshBlockedList.data: " + data);
        // A null or empty list leaves both the stored set and blockedResSet untouched, so an empty
        // reply never clears earlier blocks.
        if (data != null && !data.getBlockedList().isEmpty()) {
            Context context = this.context;
            HashSet<String> blockedSet = CollectionsKt.toHashSet(data.getBlockedList());
            Intrinsics.checkNotNullParameter(context, "context");
            if (Build.VERSION.SDK_INT < 26) {
                PrefsUtil.saveStringSet(blockedSet, "prefBlockedResSet");
            } else {
                // From API 26 the set is written straight to misc_prefs, and apply() commits it to
                // disk asynchronously.
                SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
                Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.applicationConte…ME, Context.MODE_PRIVATE)");
                sharedPreferences.edit().putStringSet("prefBlockedResSet", blockedSet).apply();
            }
            // The stored set is replaced by this reply, but the in-memory set only grows: a reply
            // of [a] after one of [b] stores [a] while blockedResSet holds both a and b.
            blockedResSet.addAll(data.getBlockedList());
        }
    }
}
