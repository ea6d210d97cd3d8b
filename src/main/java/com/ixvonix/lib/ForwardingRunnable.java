/*
 * Runnable that holds two objects and a flag and, depending on kind, does one of three things. It
 * forwards them to a static ad callback helper, or completes a task source through
 * TaskCompletionHelper, or plays the reward fly animation of PaintingTaskActivity. Each
 * constructor fixes kind from its parameter types: the ad form gives 0, the context form 1 and the
 * view form 2. The animation path reads the activity's rewardNotifyView, hint state and card event
 * views, so it belongs on the main thread after those views are set. Any unset lateinit view
 * throws UninitializedPropertyAccessException.
 */
package com.ixvonix.lib;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.coloring.book.paint.by.number.sing2.R;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.model.CardEventInfo;
import com.norsalix.art.model.CardEventSaveInfo;
import com.norsalix.art.view.RewardNotifyView;

import kotlin.jvm.internal.Intrinsics;

public final class ForwardingRunnable implements Runnable {
    /**
     * Selects the branch in run and is set only by the constructors.
     */
    public final int kind;
    /**
     * Meaning depends on kind: the ad listener, the context or the current view.
     */
    public final Object first;
    public final boolean flag;
    /**
     * Meaning depends on kind: the ad, the task completion source or the PaintingTaskActivity.
     */
    public final Object second;

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // The arguments pass through unchanged, and flag holds the displayOnly value from
                // the constructor.
                com.applovin.impl.sdk.utils.m.I(this.flag, (MaxAdListener) this.first, (MaxAd) this.second);
                return;
            }
            case 1: {
                // Here flag holds shouldLogFailure from the constructor.
                TaskCompletionHelper.complete((Context) this.first, this.flag, (TaskCompletionSource) this.second);
                return;
            }
            default: {
                View currentView = (View) this.first;
                PaintingTaskActivity activity = (PaintingTaskActivity) this.second;
                boolean shouldGrantReward = this.flag;
                int DEFAULT_ZERO = PaintingTaskActivity.DEFAULT_ZERO;
                // Each check throws if its argument is null.
                Intrinsics.checkNotNullParameter((Object) currentView, "$currentView");
                Intrinsics.checkNotNullParameter((Object) activity, "this$0");
                // A zero-width current view gives no centre to fly from. The notify view is hidden
                // and the hint text refreshed without animating or applying any reward, whatever
                // the flag.
                if (currentView.getWidth() == 0) {
                    RewardNotifyView rewardNotifyView = activity.rewardNotifyView;
                    if (rewardNotifyView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("rewardNotifyView");
                        throw null;
                    }
                    rewardNotifyView.setVisibility(View.GONE);
                    activity.hasPendingHintRefresh = false;
                    activity.updateHintRewardText();
                    return;
                }
                // Centre of the current view. getWidth()/2 is integer division, so a width of 101
                // adds 50. With this centre at (300, 500) and the notify view's centre at (100,
                // 50), the translation below is (200, 450).
                float startX = currentView.getX() + currentView.getWidth() / 2;
                float startY = currentView.getY() + currentView.getHeight() / 2;
                RewardNotifyView rewardNotifyView2 = activity.rewardNotifyView;
                if (rewardNotifyView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rewardNotifyView");
                    throw null;
                }
                // The notify view's centre also halves its width and height with integer division.
                float endX = rewardNotifyView2.getX() + (rewardNotifyView2.getWidth() / 2);
                RewardNotifyView rewardNotifyView3 = activity.rewardNotifyView;
                if (rewardNotifyView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rewardNotifyView");
                    throw null;
                }
                float endY = rewardNotifyView3.getY() + (rewardNotifyView3.getHeight() / 2);
                // Offset from the notify view's centre to the current view's centre, used as the
                // translation target of the animation.
                float translateX = startX - endX;
                float translateY = startY - endY;
                RewardNotifyView rewardNotifyView4 = activity.rewardNotifyView;
                if (rewardNotifyView4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rewardNotifyView");
                    throw null;
                }
                // A zero-width notify view gives nothing to scale against, so the reward is
                // applied at once instead of after an animation.
                if (rewardNotifyView4.getWidth() == 0) {
                    RewardNotifyView rewardNotifyView5 = activity.rewardNotifyView;
                    if (rewardNotifyView5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("rewardNotifyView");
                        throw null;
                    }
                    rewardNotifyView5.setVisibility(View.GONE);
                    activity.hasPendingHintRefresh = false;
                    // Without a reward only the hint text changes. With a reward the hint text is
                    // not refreshed in this branch.
                    if (!shouldGrantReward) {
                        activity.updateHintRewardText();
                        return;
                    }
                    CardEventInfo.Companion companion = CardEventInfo.Companion;
                    CardEventInfo activateEvent = companion.getActivateEvent();
                    // With no active event, nothing is added and no count is shown.
                    if (activateEvent != null) {
                        // Adds the activity's item count to the event before the count is read
                        // back for display.
                        activateEvent.addItem(activity.cardEventItemCount);

                        int newCount;
                        // The count comes from one of two places, depending on
                        // AppConfig.usePrefsEventCount. One is the active event's save info,
                        // falling back to 0 when there is no event or no save info. The other is
                        // the misc_prefs preference prefEventsPropsCount, which defaults to 0.
                        if (!AppConfig.usePrefsEventCount) {
                            CardEventInfo activeEvent2 = companion.getActivateEvent();
                            if (activeEvent2 != null) {
                                CardEventSaveInfo saveInfo = activeEvent2.getCardEventSaveInfo();
                                if (saveInfo != null) {
                                    newCount = saveInfo.getItemCount();
                                } else {
                                    newCount = 0;
                                }
                            } else {
                                newCount = 0;
                            }
                        } else {
                            // Mode 0 is Context.MODE_PRIVATE.
                            SharedPreferences preferences = activity.getApplicationContext().getSharedPreferences("misc_prefs", 0);
                            Intrinsics.checkNotNullExpressionValue(preferences, "context.applicationConte…ME, Context.MODE_PRIVATE)");
                            newCount = preferences.getInt("prefEventsPropsCount", 0);
                        }

                        TextView countView = activity.tvCardEventItemCount;
                        if (countView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tvCardEventItemCount");
                            throw null;
                        }

                        // The count is formatted into the button string resource and shown in
                        // tvCardEventItemCount.
                        countView.setText(activity.getString(R.string.watch_ad_to_unlock_dialog_button_diamond_count, Integer.valueOf(newCount)));
                        return;
                    }
                    return;
                }
                float fromWidth = currentView.getWidth();
                RewardNotifyView targetView = activity.rewardNotifyView;
                if (targetView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rewardNotifyView");
                    throw null;
                }
                // Scales the notify view to the current view's width: a 60-wide current view over
                // a 120-wide notify view gives 0.5.
                float scale = fromWidth / targetView.getWidth();
                RewardNotifyView rewardNotifyView6 = activity.rewardNotifyView;
                if (rewardNotifyView6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rewardNotifyView");
                    throw null;
                }
                // Animates alpha to 0, translation and scale all at once, one time only, over 500
                // ms at a linear rate. The listener receives the activity and the flag.
                ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(rewardNotifyView6, PropertyValuesHolder.ofFloat(View.ALPHA, 0.0f), PropertyValuesHolder.ofFloat(View.TRANSLATION_X, translateX), PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, translateY), PropertyValuesHolder.ofFloat(View.SCALE_X, scale), PropertyValuesHolder.ofFloat(View.SCALE_Y, scale));
                animator.setRepeatCount(0);
                animator.setDuration(500L);
                animator.setInterpolator(new LinearInterpolator());
                animator.addListener(new RewardNotifyAnimatorListener(activity, shouldGrantReward));
                animator.start();
                return;
            }
        }
    }

    /**
     * Kind 1: completes the task source through TaskCompletionHelper.
     */
    public ForwardingRunnable(Context context, boolean shouldLogFailure, TaskCompletionSource pushNotificationDataDeferredRegister) {
        kind = 1;
        this.first = context;
        this.flag = shouldLogFailure;
        this.second = pushNotificationDataDeferredRegister;
    }

    /**
     * Kind 2: the reward fly animation from currentView to the activity's notify view.
     */
    public ForwardingRunnable(View currentView, PaintingTaskActivity activity, boolean shouldGrantReward) {
        kind = 2;
        this.first = currentView;
        this.second = activity;
        this.flag = shouldGrantReward;
    }

    /**
     * Kind 0: forwards the ad and its listener to the ad callback helper.
     */
    public ForwardingRunnable(boolean displayOnly, MaxAdListener adListener, MaxAd ad) {
        kind = 0;
        this.flag = displayOnly;
        this.first = adListener;
        this.second = ad;
    }
}
