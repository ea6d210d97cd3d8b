/*
 * Sends app events to Firebase Analytics after tagging each one with a user type and the device
 * Vuid. When uploadEnabled is set, each event is also posted to a report API and appended to
 * EventReportActivity.allEvents. Some event names advance achievement milestones. Separately,
 * per-task view and click counts collect in the shared pendingReport map and are uploaded in
 * batches, at most once every ten minutes unless forced. After a successful response, only the
 * amounts that were sent are subtracted, so counts added while the request was in flight remain.
 * The context passed to Firebase is resolved once and cached in appContext.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.norsalix.art.PaintingApplication;
import com.norsalix.art.activity.DeveloperActivity;
import com.norsalix.art.activity.EventReportActivity;
import com.norsalix.art.model.EventReport;
import com.norsalix.art.model.EventReportResult;
import com.norsalix.art.model.ReportEvent;
import com.norsalix.art.model.ReportEventItem;
import com.norsalix.art.request.ReportEventApi;
import com.norsalix.art.request.RequestManager;

import java.lang.ref.Reference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class Analytics {
    /**
     * Set by ensureContext the first time it resolves a context and reused on every later call;
     * nothing in this class clears it.
     */
    public static Context appContext;
    /**
     * Wall-clock milliseconds of the last batch upload. It starts at zero, so the first upload is
     * never held back by the ten-minute wait.
     */
    public static long lastUploadTime;
    /**
     * Per-task counters keyed by task id. recordView and recordClick fill them, and
     * uploadEventReport drains them.
     */
    public static final EventReport pendingReport;
    /**
     * Supplies the uid sent with each uploaded event, produced by ContextProvider.invoke;
     * reportEvent reads it only when uploads are enabled.
     */
    public static final SynchronizedLazy uidHolder$delegate;
    /**
     * False by default. While it is false, reportEvent only logs to Firebase and skips both the
     * per-event POST and the allEvents list.
     */
    public static boolean uploadEnabled = false;

    public static String newUserType = "new";

    static {
        new Tracker();
        pendingReport = new EventReport();
        uidHolder$delegate = new SynchronizedLazy(ContextProvider.INSTANCE);
    }

    /**
     * Static entry points for event logging and batch reporting; all of them share the outer
     * class's static fields.
     */
    public static final class Tracker {
        /**
         * Context fallback order is the ContextHolder weak reference, then PaintingApplication.appContext, then
         * PaintingApplication.instance. The last source is checked non-null, so having no context
         * at all throws.
         */
        public static boolean ensureContext() {
            // A context is resolved only while appContext is null; once it is set, every later
            // call skips this block.
            if (appContext == null) {
                Reference contextRef = AppContextHolder.contextRef;
                Context context;
                if (contextRef == null || (context = (Context) contextRef.get()) == null) {
                    context = PaintingApplication.appContext;
                }
                if (context == null) {
                    context = PaintingApplication.getInstance();
                    Intrinsics.checkNotNull(context);
                }
                Analytics.appContext = context;
            }
            if (appContext != null) {
                return true;
            }
            Log.e("ensureContext", "Invalid context");
            return false;
        }

        /**
         * Both ad reporters pass the type name under the key type; reportEvent then adds userType
         * and Vuid to the same bundle.
         */
        public static void reportInterstitialShow(String typeName) {
            Analytics.Tracker.reportEvent(BundleHelper.bundleOf("type", typeName), "InterAd_show");
        }

        public static void reportRewardShow(String typeName) {
            Analytics.Tracker.reportEvent(BundleHelper.bundleOf("type", typeName), "RewardAd_show");
        }

        /**
         * Logs the card event twice. The first call goes through reportEvent, which adds userType
         * and Vuid and may upload the event. The second goes through AnalyticsFlags.logEvent with
         * only cardName, and only when a context is available. The second parameter is the card
         * name, null-checked under the label cardId.
         */
        public static void reportCardEvent(String eventName, String str) {
            Intrinsics.checkNotNullParameter(eventName, "eventName");
            Intrinsics.checkNotNullParameter(str, "cardId");
            Bundle bundle = new Bundle();
            bundle.putString("cardName", str);
            reportEvent(bundle, eventName);
            if (ensureContext()) {
                Bundle cardBundle = new Bundle();
                cardBundle.putString("cardName", str);
                AnalyticsFlags.logEvent(cardBundle, eventName);
            }
        }

        /**
         * Sends an event with no parameters of its own; userType and Vuid are still added.
         */
        public static void reportSimpleEvent(String eventName) {
            reportEvent(new Bundle(), eventName);
        }

        /**
         * The bundle passed in is changed in place. A null bundle is replaced by a new one, so
         * callers may pass null.
         */
        public static void reportEvent(Bundle bundle, String string) {
            Intrinsics.checkNotNullParameter(string, "string");
            if (bundle == null) {
                bundle = new Bundle();
            }
            // 24 or more hours since install counts as "old". For example, 23 gives "new".
            bundle.putString("userType", PaintingApplication.Companion.getHoursSinceInstall() >= 24 ? "old" : "new");
            bundle.putString("Vuid", PaintingApplication.Companion.getDeviceVuid());
            if (DeveloperActivity.uiReady) {
                Log.v("EventReporter", "reportEvent " + string + " " + bundle);
            }
            String str = string;
            // Firebase Analytics accepts event names of at most 40 characters, so a 45-character
            // name is logged and uploaded as its first 40. The milestone checks below still match
            // against the full name.
            if (string.length() > 40) {
                String substring = string.substring(0, 40);
                Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String…ing(startIndex, endIndex)");
                str = substring;
            }
            if (ensureContext()) {
                Context context = appContext;
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    throw null;
                }
                FirebaseAnalytics.getInstance(context).logEvent(str, bundle);
                if (uploadEnabled) {
                    long currentTimeMillis = System.currentTimeMillis();
                    ReportEventApi commonEventReportApi;
                    // The API instance is read while holding ReportEventApiProvider.lock.
                    synchronized (ReportEventApiProvider.lock) {
                        commonEventReportApi = (ReportEventApi) ReportEventApiProvider.api.getValue();
                    }
                    // The string form is taken before Vuid is removed. The posted params and the
                    // Firebase log therefore include Vuid, but the bundle stored in allEvents does
                    // not.
                    String bundle2 = bundle.toString();
                    Intrinsics.checkNotNullExpressionValue(bundle2, "localBundle.toString()");
                    String str2 = (String) uidHolder$delegate.getValue();
                    bundle.remove("Vuid");
                    // The timestamp is sent in whole seconds, so 12,345 ms becomes 12.
                    commonEventReportApi.postEvent(new ReportEvent(str, bundle2, currentTimeMillis / 1000, str2)).enqueue(new ReportEventCallback());
                    List allEvents = (List) EventReportActivity.allEvents.getValue();
                    allEvents.add(new EventEntry(str, bundle));
                }
            }
            // Some events also count towards milestones
            int milestone;
            // Each Gallery_Image_onClick raises a stored click count, and clicks 4 through 9 map
            // to milestones 28 through 33. For example, the fourth click reports 28, and the third
            // and tenth report nothing.
            if (string.equals("Gallery_Image_onClick")) {
                // The count is kept under prefLibraryTaskClickCount and starts from 0 when the key
                // is absent.
                int clickCount = PrefUtils.getPrefs().getInt("prefLibraryTaskClickCount", 0) + 1;
                PrefUtils.putInt(clickCount, "prefLibraryTaskClickCount");
                switch (clickCount) {
                    case 4:
                        milestone = 28;
                        break;
                    case 5:
                        milestone = 29;
                        break;
                    case 6:
                        milestone = 30;
                        break;
                    case 7:
                        milestone = 31;
                        break;
                    case 8:
                        milestone = 32;
                        break;
                    case 9:
                        milestone = 33;
                        break;
                    default:
                        milestone = 0;
                        break;
                }
            } else if (string.equals("TaskFinishedActivity_onCreate")) {
                milestone = 35;
            } else if (string.equals("RV_SpecialCard_Show")) {
                milestone = 34;
            } else {
                milestone = 0;
            }
            // Zero means no milestone, so most events never reach AchievementManager.
            if (milestone != 0) {
                AchievementManager.reportProgress(milestone);
            }
        }

        /**
         * The first view of a task creates an item counting one view and nothing else; each later
         * view adds 1 to that count.
         */
        public static void recordView(String taskId) {
            Intrinsics.checkNotNullParameter(taskId, "taskId");
            ReportEventItem eventItem = (ReportEventItem) Analytics.pendingReport.getEvents().get(taskId);
            if (eventItem != null) {
                eventItem.setView(eventItem.getView() + 1);
            } else {
                Analytics.pendingReport.getEvents().put(taskId, new ReportEventItem(1, 0, 0, 0, 0));
            }
        }

        /**
         * Same pattern as recordView, applied to the click count.
         */
        public static void recordClick(String id) {
            Intrinsics.checkNotNullParameter(id, "id");
            ReportEventItem eventItem = (ReportEventItem) Analytics.pendingReport.getEvents().get(id);
            if (eventItem != null) {
                eventItem.setClick(eventItem.getClick() + 1);
            } else {
                Analytics.pendingReport.getEvents().put(id, new ReportEventItem(0, 1, 0, 0, 0));
            }
        }

        /**
         * Passing true for z forces an upload. Without it, the call returns early if less than
         * 600,000 ms (ten minutes) have passed since the last upload or nothing is pending. For
         * example, a call five minutes after the last upload does nothing unless z is true. A
         * forced call posts even an empty report.
         */
        public static void uploadEventReport(boolean z) {
            long currentTimeMillis = System.currentTimeMillis();
            if ((currentTimeMillis - Analytics.lastUploadTime < ((long) 600000) || Analytics.pendingReport.getEvents().isEmpty()) && !z) {
                return;
            }
            // The time is recorded before the request is sent, so a failed upload still starts a
            // new ten-minute wait.
            Analytics.lastUploadTime = currentTimeMillis;
            AppLog.log("EventReporter", "uploadEventReport " + Analytics.pendingReport);
            // Copies the amounts being sent, in the order view, click, show, finish, share, so the
            // response handler subtracts exactly these and nothing recorded later.
            final Map<Object, int[]> sentCounts = new HashMap<>();
            for (Object key : Analytics.pendingReport.getEvents().keySet()) {
                ReportEventItem sentItem = (ReportEventItem) Analytics.pendingReport.getEvents().get(key);
                sentCounts.put(key, new int[]{sentItem.getView(), sentItem.getClick(), sentItem.getShow(), sentItem.getFinish(), sentItem.getShare()});
            }
            // The callback runs after the request completes, and more views or clicks may have
            // been recorded by then.
            RequestManager.INSTANCE.getCommonApi().postEventReport(Analytics.pendingReport).enqueue(new Callback<EventReportResult>() {
                @Override
                public final void onFailure(Call<EventReportResult> call, Throwable t) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(t, "t");
                    AppLog.log("EventReporter", "uploadEventReport onFailure " + t);
                }

                @Override
                public final void onResponse(Call<EventReportResult> call, Response<EventReportResult> response) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(response, "response");
                    AppLog.log("EventReporter", "uploadEventReport onResponse " + response);
                    EventReportResult result = response.body();
                    if (result != null && result.getErrorCode() == 0) {
                        // Only error code 0 removes the sent counts. Failures and other codes keep them
                        // for the next upload.
                        for (Map.Entry<Object, int[]> sent : sentCounts.entrySet()) {
                            // Items removed from the map in the meantime are skipped.
                            ReportEventItem item = (ReportEventItem) Analytics.pendingReport.getEvents().get(sent.getKey());
                            if (item == null) {
                                continue;
                            }
                            // Example: 5 views were sent and 2 more arrived meanwhile, so the item
                            // now holds 7 and keeps 2. An item whose five remainders are all zero
                            // or less is dropped from the map.
                            int view = item.getView() - sent.getValue()[0];
                            int click = item.getClick() - sent.getValue()[1];
                            int show = item.getShow() - sent.getValue()[2];
                            int finish = item.getFinish() - sent.getValue()[3];
                            int share = item.getShare() - sent.getValue()[4];
                            if (view <= 0 && click <= 0 && show <= 0 && finish <= 0 && share <= 0) {
                                Analytics.pendingReport.getEvents().remove(sent.getKey());
                            } else {
                                item.setView(view);
                                item.setClick(click);
                                item.setShow(show);
                                item.setFinish(finish);
                                item.setShare(share);
                            }
                        }
                    }
                }
            });
        }
    }
}
