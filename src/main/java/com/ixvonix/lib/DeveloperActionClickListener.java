/*
 * Sends clicks on the developer screen's controls to one of several debug actions, picked by the
 * actionType set at construction. Branches read the activity's input fields, set the static
 * DeveloperActivity.debugEnabled flag, send test pushes or local notifications, open a watch-ad
 * dialog, or launch a module detail screen. Activity launches go through startActivityWithSafeDk,
 * which hands the intent to the SafeDK brand-safety hook before starting it.
 */
package com.ixvonix.lib;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;

import com.coloring.book.paint.by.number.sing2.R;
import com.norsalix.art.activity.DeveloperActivity;
import com.norsalix.art.activity.SplashActivity;
import com.norsalix.art.activity.ModuleDetailActivity;
import com.norsalix.art.model.BadgeEventInfo;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;
import com.smartcross.app.pushmsg.IdlePushMsgManager;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DeveloperActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: values 0 to 4 each have their own action, and any other value
     * opens the module detail screen.
     */
    public final int actionType;
    public final DeveloperActivity activity;

    public DeveloperActionClickListener(DeveloperActivity developerActivity, int actionType) {
        this.actionType = actionType;
        this.activity = developerActivity;
    }

    /**
     * Logs the call first, then returns without starting anything when the intent is null;
     * otherwise passes the intent to the SafeDK ad-click check before Context.startActivity.
     */
    public static void startActivityWithSafeDk(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        context.startActivity(intent);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String input;
        switch (this.actionType) {
            case 0:
                DeveloperActivity developerActivity = this.activity;
                boolean debugEnabled = DeveloperActivity.debugEnabled;
                Intrinsics.checkNotNullParameter(developerActivity, "this$0");
                AppCompatEditText badgeKeyField = developerActivity.etBadgeEventKey;
                // etBadgeEventKey may not be set yet; reading it unset throws
                // UninitializedPropertyAccessException rather than going on with a null field.
                if (badgeKeyField == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("etBadgeEventKey");
                    throw null;
                }
                Editable badgeKeyText = badgeKeyField.getText();
                if (badgeKeyText != null) {
                    input = badgeKeyText.toString();
                } else {
                    input = null;
                }
                // Null and empty text are treated alike: a blank field makes eventId come from the
                // active badge event, or stay null if no event is active.
                boolean isEmpty = input == null || input.length() == 0;
                String eventId = input;
                if (isEmpty) {
                    // Fall back to the currently active badge event
                    BadgeEventInfo activateEvent = BadgeEventInfo.Companion.getActivateEvent();
                    eventId = null;
                    if (activateEvent != null) {
                        eventId = activateEvent.getId();
                    }
                }
                // With no typed id and no active event, the click does nothing. Otherwise the
                // activity is the lifecycle owner, so LiveData delivers updates to the handler
                // only while the activity is active and drops the observer once it is destroyed.
                if (eventId != null) {
                    LiveData taskData = PaintingTaskRepository.badgeEventLiveData(eventId);
                    BadgeTaskHandler handler = new BadgeTaskHandler(developerActivity, eventId);
                    taskData.observe(developerActivity, new EventObserver(3, handler));
                    return;
                }
                return;
            case 1:
                DeveloperActivity developerActivity2 = this.activity;
                boolean wasDebugEnabled = DeveloperActivity.debugEnabled;
                Intrinsics.checkNotNullParameter(developerActivity2, "this$0");
                // The flag is static, so it is shared by every DeveloperActivity instance and
                // stays set for the process after this screen closes.
                DeveloperActivity.debugEnabled = true;
                int duration = ToastUtils.defaultDuration;
                ToastUtils.Companion.makeText(developerActivity2, "Enable Auto Accomplish", 0).show();
                return;
            case 2:
                DeveloperActivity developerActivity3 = this.activity;
                boolean debugState = DeveloperActivity.debugEnabled;
                Intrinsics.checkNotNullParameter(developerActivity3, "this$0");
                DeveloperActivity.sendTestPush(1);
                return;
            case 3:
                AppCompatActivity appCompatActivity = this.activity;
                boolean debugFlag = DeveloperActivity.debugEnabled;
                Intrinsics.checkNotNullParameter(appCompatActivity, "this$0");
                // With the debug overlay flag on, a local notification is built whose tap opens
                // SplashActivity with the EXTRA_LOCAL_PUSH_INFO test payload; otherwise the idle
                // push manager runs its own check.
                if (FeatureFlags2.isDebugOverlay()) {
                    Intent intent = new Intent(appCompatActivity, SplashActivity.class);
                    intent.putExtra("EXTRA_LOCAL_PUSH_INFO", "5 PushTypeAllUserTest");
                    PendingIntent activity = PendingIntent.getActivity(appCompatActivity, 0, intent, 201326592);
                    Bitmap decodeResource = BitmapFactory.decodeResource(appCompatActivity.getResources(), R.mipmap.ic_launcher);
                    Intrinsics.checkNotNullExpressionValue(activity, "clickIntent");
                    NotificationUtils.showNormalStyleNotification(appCompatActivity, "channel name", "Local push test", "subtitle", decodeResource, activity);
                    return;
                }
                // The calls run in this order: initialise, register the item callback, add one
                // item, refresh, then run the check.
                IdlePushMsgManager.init();
                IdlePushMsgManager.setGetItemCallback(new MultiDispatcher(20));
                IdlePushMsgManager.addItem(0, 0);
                IdlePushMsgManager.update();
                IdlePushMsgManager.check();
                return;
            case 4:
                FragmentActivity developerActivity4 = this.activity;
                boolean debugSetting = DeveloperActivity.debugEnabled;
                Intrinsics.checkNotNullParameter(developerActivity4, "this$0");
                // Opens the watch-ad dialog with the key get_hint_when_painting, with a
                // DeveloperRewardCallback bound to this activity set as its listener.
                WatchAdDialog dialog = WatchAdDialog.Companion.newInstance("get_hint_when_painting");
                dialog.setListener(new DeveloperRewardCallback(developerActivity4));
                FragmentManager supportFragmentManager = developerActivity4.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                dialog.show(supportFragmentManager, "hint");
                return;
            default:
                DeveloperActivity developerActivity5 = this.activity;
                boolean debugMode = DeveloperActivity.debugEnabled;
                Intrinsics.checkNotNullParameter(developerActivity5, "this$0");
                AppCompatEditText themeIdField = developerActivity5.etThemeId;
                if (themeIdField == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("etThemeId");
                    throw null;
                }
                Editable themeIdText = themeIdField.getText();
                String themeId;
                // A null Editable or null text both become an empty theme id, so the extra is
                // always put on the intent.
                if (themeIdText == null || (themeId = themeIdText.toString()) == null) {
                    themeId = "";
                }
                startActivityWithSafeDk(developerActivity5, new Intent(developerActivity5, ModuleDetailActivity.class).putExtra("extra_module_theme_id", themeId));
                return;
        }
    }
}
