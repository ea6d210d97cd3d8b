// Stand-in for SmartCross's PushMsgManager (SDK not served): "action_reg_msg" registers a push
// message given as the server's JSON ("msg"); it is shown at its start time plus its trigger delay
// (minutes), unless its end time has passed, and opens the app with its targetType/targetValue.
package com.smartcross.app.pushmsg;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.smartcross.app.SmartCross;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public final class PushMsgManager {
    private static final String TAG = "PushMsgManager";

    public static void onAction(String action, Bundle extras) {
        if (!"action_reg_msg".equals(action)) {
            Log.w(TAG, "unknown action " + action);
            return;
        }
        try {
            JSONObject data = new JSONObject(extras.getString("msg")).getJSONObject("data");
            JSONObject notification = data.getJSONObject("content").getJSONObject("notification");
            JSONObject targetInfo = notification.optJSONObject("targetInfo");
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            long now = System.currentTimeMillis();
            long start = format.parse(data.getString("startTime")).getTime();
            long end = format.parse(data.getString("endTime")).getTime();
            long showAt = Math.max(now, start) + data.optLong("trigDelay") * 60_000L;
            if (showAt > end) {
                Log.i(TAG, "message " + data.optLong("pubId") + " ends before it can be shown");
                return;
            }
            Intent target = new Intent();
            if (targetInfo != null) {
                target.putExtra("targetType", targetInfo.optInt("targetType"));
                target.putExtra("targetValue", targetInfo.optString("targetValue"));
            }
            int id = (int) data.optLong("pubId");
            String title = notification.optString("title");
            String text = notification.optString("subTitle");
            new Handler(Looper.getMainLooper()).postDelayed(
                    () -> SmartCross.showNotification(id, title, text, SmartCross.targetIntent(target)), showAt - now);
        } catch (JSONException | ParseException | NullPointerException e) {
            Log.w(TAG, "invalid message", e);
        }
    }
}
