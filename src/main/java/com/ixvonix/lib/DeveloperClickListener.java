/*
 * Handles clicks on the developer screen's buttons; the action code given at construction picks
 * what each click does. Codes 0 to 2 read an event key from a text field, fall back to the id of
 * the currently active event when the field is empty, and open the card, puzzle or badge event
 * dialog. Code 3 opens the MobileAds ad inspector, 4 sends a test push, and 5 adds one card-event
 * coupon to preferences. Any other code shows a non-cancelable login conflict dialog. Each dialog
 * is shown on the activity's support fragment manager under its own tag.
 */
package com.ixvonix.lib;

import android.text.Editable;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.ads.MobileAds;
import com.norsalix.art.activity.DeveloperActivity;
import com.norsalix.art.model.BadgeEventInfo;
import com.norsalix.art.model.CardEventInfo;
import com.norsalix.art.model.PuzzleEventInfo;

import kotlin.jvm.internal.Intrinsics;

public final class DeveloperClickListener implements View.OnClickListener {
    /**
     * Selects the behaviour: 0 card event, 1 puzzle event, 2 badge event, 3 ad inspector, 4 test
     * push, 5 coupon. Any other value shows the login conflict dialog.
     */
    public final int action;
    /**
     * The activity whose text fields, fragment manager and context every branch uses.
     */
    public final DeveloperActivity activity;

    public DeveloperClickListener(DeveloperActivity developerActivity, int action) {
        this.action = action;
        this.activity = developerActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String id;
        switch (this.action) {
            case 0: {
                DeveloperActivity activity = this.activity;
                boolean debug = DeveloperActivity.debugEnabled;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The key field must already be bound. Otherwise an uninitialized-property
                // exception naming etCardEventKey is thrown.
                AppCompatEditText appCompatEditText = activity.etCardEventKey;
                if (appCompatEditText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("etCardEventKey");
                    throw null;
                }
                Editable text = appCompatEditText.getText();
                String eventId = text != null ? text.toString() : null;
                // An empty or unreadable field falls back to the id of the active card event, so a
                // blank field targets whatever event is live. Text made only of spaces is not
                // empty and is used as typed.
                if (eventId == null || eventId.length() == 0) {
                    CardEventInfo activateEvent = CardEventInfo.Companion.getActivateEvent();
                    if (activateEvent != null) {
                        id = activateEvent.getId();
                    } else {
                        id = null;
                    }
                    eventId = id;
                }
                // Unlike the puzzle and badge branches, this one also requires CardEventInfo to
                // know the id. When it does not, or there is no id at all, a toast tells the user
                // to open the card event page first.
                if (CardEventInfo.Companion.getEvent(eventId) == null || eventId == null) {
                    ToastHelper.Companion.makeText(activity, "No activate event. Enter card event page first", 1).show();
                    return;
                }
                int state = CardEventGuideDialog.DEFAULT_STATE;
                // Builds the guide dialog for that id and shows it under the tag test_card_event.
                BaseDialogFragment dialog = CardEventGuideDialog.Companion.newInstance(eventId);
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                dialog.show(supportFragmentManager, "test_card_event");
                return;
            }
            case 1: {
                DeveloperActivity activity = this.activity;
                boolean debug = DeveloperActivity.debugEnabled;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                AppCompatEditText appCompatEditText = activity.etPuzzleEventKey;
                if (appCompatEditText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("etPuzzleEventKey");
                    throw null;
                }
                Editable text = appCompatEditText.getText();
                String eventId = text != null ? text.toString() : null;
                // Uses the same fallback as the card branch, but with the active puzzle event.
                if (eventId == null || eventId.length() == 0) {
                    PuzzleEventInfo activateEvent = PuzzleEventInfo.Companion.getActivateEvent();
                    if (activateEvent != null) {
                        id = activateEvent.getId();
                    } else {
                        id = null;
                    }
                    eventId = id;
                }
                // With no typed key and no active puzzle event, the click does nothing and shows
                // no message. The id is not checked against known events here.
                if (eventId != null) {
                    int state = PuzzleEventDialog.DEFAULT_STATE;
                    BaseDialogFragment dialog = PuzzleEventDialog.Companion.newInstance(eventId, false);
                    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                    dialog.show(supportFragmentManager, "test_puzzle_event");
                    return;
                }
                return;
            }
            case 2: {
                DeveloperActivity activity = this.activity;
                boolean debug = DeveloperActivity.debugEnabled;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                AppCompatEditText appCompatEditText = activity.etBadgeEventKey;
                if (appCompatEditText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("etBadgeEventKey");
                    throw null;
                }
                Editable text = appCompatEditText.getText();
                String eventId = text != null ? text.toString() : null;
                // Uses the same fallback again, this time with the active badge event.
                if (eventId == null || eventId.length() == 0) {
                    BadgeEventInfo activateEvent = BadgeEventInfo.Companion.getActivateEvent();
                    if (activateEvent != null) {
                        id = activateEvent.getId();
                    } else {
                        id = null;
                    }
                    eventId = id;
                }
                // As in the puzzle branch, a null id ends the click silently, and any non-empty
                // typed text is passed on unchecked.
                if (eventId != null) {
                    // The share button shows the badge event's reward popup.
                    BaseDialogFragment dialog = BadgeEventDialog.Factory.INSTANCE.newRewardInstance(eventId);
                    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                    dialog.show(supportFragmentManager, "test_badge_event");
                    return;
                }
                return;
            }
            case 3: {
                DeveloperActivity activity = this.activity;
                boolean debug = DeveloperActivity.debugEnabled;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // MobileAds.openAdInspector takes a context and a close listener. The listener
                // here is a SwipeRefreshListener built on the activity with code 12.
                MobileAds.openAdInspector(activity, new SwipeRefreshListener(activity, 12));
                return;
            }
            case 4: {
                DeveloperActivity activity = this.activity;
                boolean debug = DeveloperActivity.debugEnabled;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // sendTestPush is static and always gets the fixed argument 4. The activity is
                // only null-checked.
                DeveloperActivity.sendTestPush(4);
                return;
            }
            case 5: {
                DeveloperActivity activity = this.activity;
                boolean debug = DeveloperActivity.debugEnabled;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Reads prefCardEventUnlockCoupon (0 when unset), adds one and writes it back. For
                // example, a stored 2 becomes 3, and an unset key becomes 1.
                CoroutineBuilders.putInt(CoroutineBuilders.getPreferences().getInt("prefCardEventUnlockCoupon", 0) + 1, "prefCardEventUnlockCoupon");
                ToastHelper.Companion.makeText(activity, "get card event coupon x 1", 1).show();
                return;
            }
            default: {
                FragmentActivity activity = this.activity;
                boolean debug = DeveloperActivity.debugEnabled;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                LoginConflictDialog loginConflictDialog = new LoginConflictDialog();
                // A non-cancelable dialog cannot be closed by back presses or outside taps. It is
                // shown under the tag log_in_on_difference_device.
                loginConflictDialog.setCancelable(false);
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                loginConflictDialog.show(supportFragmentManager, "log_in_on_difference_device");
                return;
            }
        }
    }
}
