/*
 * Handles clicks on the developer screen's test buttons. action picks one of seven behaviours:
 * show reward dialogs, show a badge-event guide dialog, toggle the stored ad-id display flag, send
 * a test push, grant hints, show a network-error dialog, or add items to a card event. Each branch
 * works on the DeveloperActivity given at construction and returns straight after. Any action
 * value above 5 falls into the card-event branch.
 */
package com.ixvonix.lib;

import android.app.Application;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.coloring.book.paint.by.number.sing2.R;
import com.norsalix.art.activity.DeveloperActivity;
import com.norsalix.art.model.BadgeEventInfo;
import com.norsalix.art.model.CardEventInfo;

import kotlin.jvm.internal.Intrinsics;

public final class DeveloperButtonClickListener implements View.OnClickListener {

    public final int action;
    public final DeveloperActivity activity;

    public DeveloperButtonClickListener(DeveloperActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Shared by the badge and card branches, which fill it from the text field or the active
        // event. It stays null when both sources are empty.
        String eventId = null;
        switch (this.action) {
            case 0: {
                FragmentActivity activity = this.activity;
                boolean debugEnabled = DeveloperActivity.debugEnabled;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Shows four reward dialogs one after another under the same tag "reward_props".
                // The first is built by hand with type 0 and count 1; the other three come from
                // the factory methods.
                RewardDialogFactory rewardDialog = new RewardDialogFactory();
                rewardDialog.setCancelable(false);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
                bundle.putInt("count", 1);
                rewardDialog.setArguments(bundle);
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                rewardDialog.show(supportFragmentManager, "reward_props");
                RewardDialogFactory firstDialog = RewardDialogFactory.createDialog(1);
                FragmentManager supportFragmentManager1 = activity.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager1, "supportFragmentManager");
                firstDialog.show(supportFragmentManager1, "reward_props");
                RewardDialogFactory secondDialog = RewardDialogFactory.createAlternateDialog(1);
                FragmentManager supportFragmentManager2 = activity.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager2, "supportFragmentManager");
                secondDialog.show(supportFragmentManager2, "reward_props");
                CardEventInfo activateEvent = CardEventInfo.Companion.getActivateEvent();
                String id;
                // Falls back to an empty id when there is no active card event or the event has no
                // id, so createForCardEvent is always given a non-null string.
                if (activateEvent == null || (id = activateEvent.getId()) == null) {
                    id = "";
                }
                RewardDialogFactory cardEventDialog = RewardDialogFactory.createForCardEvent(1, id);
                FragmentManager supportFragmentManager3 = activity.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager3, "supportFragmentManager");
                cardEventDialog.show(supportFragmentManager3, "reward_props");
                return;
            }
            case 1: {
                DeveloperActivity activity = this.activity;
                boolean debugEnabled = DeveloperActivity.debugEnabled;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                AppCompatEditText badgeEventKey = activity.etBadgeEventKey;
                if (badgeEventKey == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("etBadgeEventKey");
                    throw null;
                }
                // A non-empty typed key takes priority. Only an empty or null field falls back to
                // the active badge event's id.
                Editable editable = badgeEventKey.getText();
                String evtKey;
                if (editable != null) {
                    evtKey = editable.toString();
                } else {
                    evtKey = null;
                }
                if (evtKey != null && evtKey.length() != 0) {
                    eventId = evtKey;
                } else {
                    BadgeEventInfo activateEvent = BadgeEventInfo.Companion.getActivateEvent();
                    if (activateEvent != null) {
                        eventId = activateEvent.getId();
                    }
                }
                // With neither a typed key nor an active badge event, no dialog is shown and the
                // click does nothing.
                if (eventId != null) {
                    BadgeEventDialog badgeDialog = BadgeEventDialog.Factory.INSTANCE.newGuideInstance(eventId);
                    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                    badgeDialog.show(supportFragmentManager, "test_badge_event");
                }
                return;
            }
            case 2: {
                DeveloperActivity activity = this.activity;
                boolean debugEnabled = DeveloperActivity.debugEnabled;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Toggles the stored flag and the in-memory copy (DebugSettings is the same object as AppFlags).
                PrefUtils.putBoolean(activity, "prefShowAdId", AppFlags.showAdId = !PrefUtils.getBoolean(activity, "prefShowAdId", false));
                // The new value is read back from the stored preference, not from the old
                // in-memory flag. Example: stored false gives true, which is saved and shown in a
                // toast. Stored true gives false, which is saved with no toast.
                if (AppFlags.showAdId) {
                    int flags = ToastUtils.flags;
                    ToastUtils.Companion.makeText(activity, R.string.toast_message_show_ad_id, 0).show();
                }
                return;
            }
            case 3: {
                DeveloperActivity activity = this.activity;
                boolean debugEnabled = DeveloperActivity.debugEnabled;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Sends a test push with the argument 2; no other state on the activity is
                // touched.
                DeveloperActivity.sendTestPush(2);
                return;
            }
            case 4: {
                DeveloperActivity activity = this.activity;
                boolean debugEnabled = DeveloperActivity.debugEnabled;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Application application = activity.getApplication();
                Intrinsics.checkNotNullExpressionValue(application, "application");
                // The HintRewardViewModel is fetched through a ViewModelProvider scoped to this
                // activity, so repeated clicks add 50 hints each to the same instance while the
                // activity lives.
                ViewModelFactory2 factory = new ViewModelFactory2(application, 1);
                new ViewModelProvider(activity, factory).get(HintRewardViewModel.class).addHints(50);
                int flags = ToastUtils.flags;
                ToastUtils.Companion.makeText(activity, "get hint x 50", 1).show();
                return;
            }
            case 5: {
                FragmentActivity activity = this.activity;
                boolean debugEnabled = DeveloperActivity.debugEnabled;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The dialog cannot be cancelled by back or outside taps. It is dismissed only
                // through its listener, which is built around the dialog itself.
                NetworkErrorDialog networkErrorDialog = new NetworkErrorDialog();
                networkErrorDialog.setCancelable(false);
                networkErrorDialog.setListener(new NetworkErrorClickHandler(networkErrorDialog));
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                networkErrorDialog.show(supportFragmentManager, "network_error_dialog");
                return;
            }
            default: {
                DeveloperActivity activity = this.activity;
                boolean debugEnabled = DeveloperActivity.debugEnabled;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                AppCompatEditText cardEventKey = activity.etCardEventKey;
                if (cardEventKey == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("etCardEventKey");
                    throw null;
                }
                Editable editable = cardEventKey.getText();
                String evtKey;
                if (editable != null) {
                    evtKey = editable.toString();
                } else {
                    evtKey = null;
                }
                // Same key resolution as the badge branch, but against the active card event.
                if (evtKey != null && evtKey.length() != 0) {
                    eventId = evtKey;
                } else {
                    CardEventInfo activateEvent = CardEventInfo.Companion.getActivateEvent();
                    if (activateEvent != null) {
                        eventId = activateEvent.getId();
                    }
                }
                // eventId may be null here when both sources are empty. Any null result from
                // getEvent leads to the "No activate event" toast instead of adding items.
                CardEventInfo event = CardEventInfo.Companion.getEvent(eventId);
                if (event != null) {
                    // Adds 2000 to the resolved event, then confirms with a toast naming the event
                    // id.
                    event.addItem(2000);
                    int flags = ToastUtils.flags;
                    ToastUtils.Companion.makeText(activity, StringBuilders.newBuilder("Added for event ").append(event.getId()).toString(), 1).show();
                } else {
                    int flags = ToastUtils.flags;
                    ToastUtils.Companion.makeText(activity, "No activate event. Enter card event page first", 1).show();
                }
                return;
            }
        }
    }
}
