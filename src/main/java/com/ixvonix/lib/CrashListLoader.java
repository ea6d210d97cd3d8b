package com.ixvonix.lib;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.content.Context;
import android.os.Build;
import android.text.format.DateFormat;

import com.norsalix.art.activity.CrashListActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Fills the crash list with the app's crashes and ANRs that the system recorded (newest first),
 * one row each: time, kind and description. Before Android 11 the system keeps none, so the list
 * stays empty.
 */
public final class CrashListLoader extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final CrashListAdapter adapter;
    public final CrashListActivity activity;

    public CrashListLoader(CrashListAdapter adapter, CrashListActivity activity, Continuation<? super CrashListLoader> continuation) {
        super(2, (Continuation) continuation);
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new CrashListLoader(this.adapter, this.activity, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((CrashListLoader) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        List<String> rows = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ActivityManager activityManager = (ActivityManager) this.activity.getSystemService(Context.ACTIVITY_SERVICE);
            for (ApplicationExitInfo exit : activityManager.getHistoricalProcessExitReasons(null, 0, 0)) {
                String kind;
                switch (exit.getReason()) {
                    case ApplicationExitInfo.REASON_CRASH:
                        kind = "crash";
                        break;
                    case ApplicationExitInfo.REASON_CRASH_NATIVE:
                        kind = "native crash";
                        break;
                    case ApplicationExitInfo.REASON_ANR:
                        kind = "ANR";
                        break;
                    default:
                        continue;
                }
                rows.add(DateFormat.format("yyyy-MM-dd HH:mm:ss", exit.getTimestamp()) + "  " + kind + "\n" + exit.getDescription());
            }
        }
        this.adapter.setRows(rows);
        return Unit.INSTANCE;
    }
}
