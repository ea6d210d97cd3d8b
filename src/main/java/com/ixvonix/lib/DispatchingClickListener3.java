/*
 * Routes clicks from many unrelated screens through one View.OnClickListener. The constructor
 * stores an integer type and two captured objects, and onClick switches on that type. Each branch
 * casts both objects to the types it expects, then forwards to a listener, starts an activity,
 * shows a dialog or reports an analytics event. A type paired with the wrong objects fails with
 * ClassCastException at click time, not at construction, and types 11 and 19, like any unlisted
 * value, fall to the default branch. The three static helpers log the call, pass the intent to
 * BrandSafetyUtils.detectAdClick and start the activity only when the intent is non-null.
 */
package com.ixvonix.lib;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import com.paintColor.calendarview.weiget.MonthView;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.coloring.book.paint.by.number.sing2.R;
import com.paintColor.calendarview.weiget.CalendarView;
import com.norsalix.art.activity.Merchandise;
import com.norsalix.art.activity.ModuleDetailActivity;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;
import com.norsalix.art.model.Achievement;
import com.norsalix.art.model.CardEventInfo;
import com.norsalix.art.model.EventItem;
import com.norsalix.art.model.NewsInfo;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.ScratchcardReward;
import com.norsalix.art.view.ScratchcardScratchAreaView;
import com.norsalix.art.view.SettingsHighlightAreaItem;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;
import com.smaato.sdk.core.mvvm.model.imagead.ImageAdContentView;

import java.util.List;

public final class DispatchingClickListener3 implements View.OnClickListener {
   /**
    * Selects the switch branch in onClick; it is fixed at construction, so one instance always
    * performs the same action.
    */
   public final int clickType;
   /**
    * What first and second hold depends on clickType; most branches check each one with
    * Intrinsics.checkNotNullParameter, which throws on null before any other work is done.
    */
   public final Object first;
   public final Object second;

   public DispatchingClickListener3(int clickType, Object first, Object second) {
      this.clickType = clickType;
      this.first = first;
      this.second = second;
   }

   @Override
   public final void onClick(View view) {
      int clickType = this.clickType;
      SettingsHighlightAreaItem item = null;
      // Declared outside the switch but only assigned in branch 4, where it stays null unless the
      // header view found there is an ImageView.
      ImageView shareBorder = null;
      switch(clickType) {
      case 0: {
         RecyclerView.ViewHolder viewHolder = (BaseViewHolder)this.first;
         BaseQuickAdapter adapter = (BaseQuickAdapter)this.second;
         Intrinsics.checkNotNullParameter(viewHolder, "$viewHolder");
         Intrinsics.checkNotNullParameter(adapter, "this$0");
         // getBindingAdapterPosition returns -1 (RecyclerView.NO_POSITION) when the holder has no
         // adapter position, for example after its item was removed but before the next layout, so
         // such clicks are dropped.
         int bindingAdapterPosition = viewHolder.getBindingAdapterPosition();
         if (bindingAdapterPosition != -1) {
            // Adding zero leaves the position unchanged: a holder bound at 3 is reported to the
            // item listener as position 3.
            int position = bindingAdapterPosition + 0;
            Intrinsics.checkNotNullExpressionValue(view, "v");
            // The adapter's item listener is optional; with none set the click does nothing.
            OnItemClickListener itemClickCallback = adapter.getOnItemClickListener();
            if (itemClickCallback != null) {
               itemClickCallback.onItemClick(adapter, view, position);
            }
         }
         break;
      }
      case 1: {
         // Day click on a calendar page. The enclosing CalendarView is taken from the MonthView's
         // parent, so the MonthView must be attached directly to it or the cast fails.
         MonthView monthView = (MonthView)this.first;
         ChosenDate date = (ChosenDate)this.second;
         int stateNormal = MonthView.STATE_NORMAL;
         CalendarView parent = (CalendarView)monthView.getParent();
         SingleChooseListener singleChooseListener = parent.getSingleChooseListener();
         // Dates rejected by AppContextHolder.isUnavailable only trigger onEmptyChoose; no cell
         // state or page changes follow.
         if (AppContextHolder.isUnavailable(date)) {
            singleChooseListener.onEmptyChoose();
         } else {
            // Index 2 of dateParts is the value passed to setLastClickDay as the day.
            int day = date.dateParts[2];
            int monthType = date.monthType;
            // monthType 1 is handled on this page without paging, 0 moves the pager one page back
            // and 2 one page forward; any other value does nothing.
            if (monthType == 1) {
               // With selectionMode 1 the click is ignored and the listener is not called.
               // Otherwise the previous cell gets state 0 and the clicked one state 1, so only one
               // cell is shown as chosen.
               if (monthView.attrs.selectionMode != 1) {
                  parent.setLastClickDay(day);
                  View lastClickedView = monthView.lastClickedView;
                  // lastClickedView is null before the first click on this page, so there is
                  // nothing to reset then.
                  if (lastClickedView != null) {
                     monthView.setDayState(date, lastClickedView, 0, true);
                  }

                  monthView.setDayState(date, view, 1, true);
                  // Kept so the next click on this page can reset this cell to state 0.
                  monthView.lastClickedView = view;
                  if (singleChooseListener != null) {
                     singleChooseListener.onSingleChoose(date);
                  }
               }
            } else if (monthType == 0) {
               // The last clicked day is recorded only when switchChoose is set; the paging and
               // the listener call happen either way.
               if (monthView.attrs.switchChoose) {
                  parent.setLastClickDay(day);
               }

               int position = parent.currentPosition;
               // currentPosition is updated before setCurrentItem is called. From page 4 the pager
               // moves to 3, while on page 0 it stays put and the listener is still notified.
               if (position > 0) {
                  parent.setCurrentItem(parent.currentPosition = position - 1, false);
               }

               if (singleChooseListener != null) {
                  singleChooseListener.onSingleChoose(date);
               }
            } else if (monthType == 2) {
               if (monthView.attrs.switchChoose) {
                  parent.setLastClickDay(day);
               }

               int position = parent.currentPosition;
               // Moves forward unless the pager is already on the last page: with itemCount 12,
               // position 10 becomes 11, while position 11 stays.
               if (position < parent.itemCount - 1) {
                  parent.setCurrentItem(parent.currentPosition = position + 1, false);
               }

               if (singleChooseListener != null) {
                  singleChooseListener.onSingleChoose(date);
               }
            }
         }
         break;
      }
      case 2: {
         View itemView = (View)this.first;
         CheckInViewHolder holder = (CheckInViewHolder)this.second;
                  Intrinsics.checkNotNullParameter(itemView, "$itemView");
         Intrinsics.checkNotNullParameter(holder, "this$0");
         Context context = itemView.getContext();
         Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
         // Today's day of month, computed from the item view's context, is checked on the holder
         // before the "CheckinEvent_onClick" event with button=check is reported.
         holder.onDayChecked(CheckInViewHolder.CurrentDayHelper.currentDayOfMonth(context));
         Context appContext = Analytics.appContext;
         Bundle bundle = WindowUtils.bundleOf("button", "check");
         Unit unit = Unit.INSTANCE;
         Analytics.Tracker.reportEvent(bundle, "CheckinEvent_onClick");
         break;
      }
      case 3: {
         ModuleDetailActivity activity = (ModuleDetailActivity)this.first;
         String url = (String)this.second;
         Intrinsics.checkNotNullParameter(activity, "this$0");

         // The URL is opened with an ACTION_VIEW intent. When no installed app handles it,
         // startActivity throws ActivityNotFoundException, and a toast with the no-browser message
         // is shown instead.
         try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            startActivityChecked(activity, intent);
         } catch (ActivityNotFoundException e) {
            int taskLog = ToastHelper.taskLog;
            ToastHelper.Companion.makeText(activity, R.string.toast_message_no_browser, 0).show();
         }
         break;
      }
      case 4: {
         TaskFinishedWithRecommendListActivity activity = (TaskFinishedWithRecommendListActivity)this.first;
         View shareView = (View)this.second;
         List<?> adLocationList = TaskFinishedWithRecommendListActivity.UNLOCK_AD_LOCATIONS;
         Intrinsics.checkNotNullParameter(activity, "this$0");
         Intrinsics.checkNotNullParameter(shareView, "$this_apply");
         // All UI changes wait until taskBrief is set; before that the click does nothing.
         if (activity.taskBrief != null) {
            TextView continueText = activity.continueText;
            if (continueText != null) {
               continueText.setText(activity.getString(R.string.task_btn_continue));
            }

            View bottomContainer = activity.bottomContainer;
            if (bottomContainer != null) {
               // 0 is View.VISIBLE.
               bottomContainer.setVisibility(0);
            }

            // Stopping before starting restarts the tile animation for activity.task.
            activity.stopTileAnimation();
            activity.startTileAnimation(activity.task);
            // The border view's id is looked up by resource name at run time; getIdentifier
            // returns 0 when the package has no such id.
            int identifier = shareView.getResources().getIdentifier("iv_share_border", "id", activity.getPackageName());
            TaskFinishAdapter adapter = activity.adapter;
            View borderView;
            if (adapter != null) {
               // Without an adapter there is no header to search, so borderView stays null and no
               // image is changed.
               borderView = adapter.findHeaderView(identifier);
            } else {
               borderView = null;
            }

            if (borderView instanceof ImageView) {
               shareBorder = (ImageView)borderView;
            }

            if (shareBorder != null) {
               shareBorder.setImageResource(0);
            }
         }
         break;
      }
      case 5: {
         BadgeAdapter2.BadgeViewHolder holder = (BadgeAdapter2.BadgeViewHolder)this.first;
         BadgeInfo badge = (BadgeInfo)this.second;
         Intrinsics.checkNotNullParameter(holder, "this$0");
         Intrinsics.checkNotNullParameter(badge, "$badge");
         BadgeAdapter2.BadgeClickListener listener = holder.listener;
         // The badge listener is optional, but "BadgeListPage_Badge_onClick" with the badge id as
         // badgeKey is reported either way.
         if (listener != null) {
            listener.onBadgeClicked(badge);
         }

         Context appContext = Analytics.appContext;
         Bundle bundle = new Bundle();
         bundle.putString("badgeKey", badge.badgeId);
         Unit unit = Unit.INSTANCE;
         Analytics.Tracker.reportEvent(bundle, "BadgeListPage_Badge_onClick");
         break;
      }
      case 6: {
         BadgeListFragment fragment = (BadgeListFragment)this.first;
         FragmentActivity parentActivity = (FragmentActivity)this.second;
         int defaultPosition = BadgeListFragment.DEFAULT_POSITION;
         Intrinsics.checkNotNullParameter(fragment, "this$0");
         Intrinsics.checkNotNullParameter(parentActivity, "$parentActivity");
         // Opens the badge-list subpage built from the parent activity, then notifies the dismiss
         // listener if one is set.
         startActivityFromFragmentChecked(fragment, PaintingTaskListActivity.IntentFactory.createSubpageIntent(parentActivity, AdapterFactory.BADGE_LIST));
         BadgeListFragment.DismissListener dismissListener = fragment.dismissListener;
         if (dismissListener != null) {
            dismissListener.onDismiss();
         }
         break;
      }
      case 7: {
         CardEventGuideDialog dialog = (CardEventGuideDialog)this.first;
         CardEventInfo eventInfo = (CardEventInfo)this.second;
         int dialogStyle = CardEventGuideDialog.DIALOG_STYLE;
         Intrinsics.checkNotNullParameter(dialog, "this$0");
         Intrinsics.checkNotNullParameter(eventInfo, "$eventInfo");
         // dismissAllowingStateLoss also works after the host has saved its state, where dismiss
         // would throw IllegalStateException.
         dialog.dismissAllowingStateLoss();
         Context appContext = Analytics.appContext;
         Bundle bundle = WindowUtils.bundleOf("button", "close");
         // The close event carries button=close and the event id as eventKey.
         bundle.putString("eventKey", eventInfo.getId());
         Unit unit = Unit.INSTANCE;
         Analytics.Tracker.reportEvent(bundle, "CardEvent_VideoDialog_onClick");
         break;
      }
      case 8: {
         EventListAdapter adapter = (EventListAdapter)this.first;
         EventItem eventItem = (EventItem)this.second;
         Intrinsics.checkNotNullParameter(adapter, "this$0");
         Intrinsics.checkNotNullParameter(eventItem, "$item");
         // The adapter's item listener is optional; with none set the click does nothing.
         EventListAdapter.ItemClickListener listener = adapter.onItemClickListener;
         if (listener != null) {
            listener.onItemClick(eventItem);
         }
         break;
      }
      case 9: {
         BannerFragment fragment = (BannerFragment)this.first;
         FragmentActivity parentActivity = (FragmentActivity)this.second;
         String tag = BannerFragment.TAG;
         Intrinsics.checkNotNullParameter(fragment, "this$0");
         Intrinsics.checkNotNullParameter(parentActivity, "$parentActivity");
         // Request code 101 marks the store's result when it comes back to this fragment.
         startActivityForResultChecked(fragment, HintStoreBaseActivity.StoreUtils.createStoreIntent(parentActivity, false), 101);
         Context appContext = Analytics.appContext;
         // The store event is reported even when the store intent was null and nothing was
         // started.
         Analytics.Tracker.reportSimpleEvent("library_store_onClick");
         break;
      }
      case 10: {
         FragmentActivity activity = (FragmentActivity)this.first;
         PaintingTaskBrief paintingTask = (PaintingTaskBrief)this.second;
         Intrinsics.checkNotNullParameter(activity, "$activity");
         Intrinsics.checkNotNullParameter(paintingTask, "$paintingTask");
         // In reader mode this branch throws instead of opening the task; the id check before the
         // throw fails first when the id is null.
         if (FeatureFlags2.isReaderMode()) {
            Intrinsics.checkNotNullParameter(paintingTask.getId(), "id");
            throw new RuntimeException("Should not be here");
         }

         // Opens the painting screen for this task id, with "keep_painting" as the third argument.
         startActivityChecked(activity, PaintingTaskActivity.createIntent(activity, paintingTask.getId(), "keep_painting"));
         break;
      }
      case 12: {
         SwimEventFragment fragment = (SwimEventFragment)this.first;
         FragmentActivity parentActivity = (FragmentActivity)this.second;
         String tag = SwimEventFragment.TAG;
         Intrinsics.checkNotNullParameter(fragment, "this$0");
         Intrinsics.checkNotNullParameter(parentActivity, "$parentActivity");
         // Until all tasks are unlocked only a toast is shown, with no purchase and no event.
         if (!fragment.allTasksUnlocked) {
            int taskLog = ToastHelper.taskLog;
            ToastHelper.Companion.makeText(parentActivity, R.string.toast_message_not_enable_buy, 0).show();
         } else {
            // The purchase starts only when MerchandiseLookup finds the SKU, yet the buy-button
            // event with Button=unlimited is reported in both cases.
            Merchandise merchandise = MerchandiseLookup.find("4.99usd_unlimitedhints");
            if (merchandise != null) {
               fragment.onSkuPurchased(new PurchaseRequest("4.99usd_unlimitedhints", "inapp", merchandise));
            }

            Context appContext = Analytics.appContext;
            Bundle bundle = WindowUtils.bundleOf("Button", "unlimited");
            Unit unit = Unit.INSTANCE;
            Analytics.Tracker.reportEvent(bundle, "BikiniEvent_BuyButton_onClick");
         }
         break;
      }
      case 13: {
         TaskDetailDialog fragment = (TaskDetailDialog)this.first;
         FragmentActivity parentActivity = (FragmentActivity)this.second;
         String tag = TaskDetailDialog.TAG;
         Intrinsics.checkNotNullParameter(fragment, "this$0");
         Intrinsics.checkNotNullParameter(parentActivity, "$parentActivity");
         // setLandscape(true) is applied before the remove-watermark dialog is shown under the tag
         // "remove_watermark". setCancelable(false) keeps back presses and outside touches from
         // closing that dialog.
         fragment.setLandscape(true);
         FragmentManager supportFragmentManager = parentActivity.getSupportFragmentManager();
         Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "parentActivity.supportFragmentManager");
         RemoveWatermarkDialog removeWatermarkDialog = new RemoveWatermarkDialog();
         removeWatermarkDialog.setCancelable(false);
         removeWatermarkDialog.setListener(new RemoveWatermarkListener(fragment));
         removeWatermarkDialog.show(supportFragmentManager, "remove_watermark");
         Context appContext = Analytics.appContext;
         Analytics.Tracker.reportSimpleEvent("WaterMark_CloseButton_onClick");
         break;
      }
      case 14: {
         UgcPreviewDialog fragment = (UgcPreviewDialog)this.first;
         String taskId = (String)this.second;
         String tag = UgcPreviewDialog.TAG;
         Intrinsics.checkNotNullParameter(fragment, "this$0");
         Intrinsics.checkNotNullParameter(taskId, "$taskId");
         // getActivity returns null once the fragment is detached; the report dialog and
         // reportClick("report") are then both skipped.
         FragmentActivity activity = fragment.getActivity();
         if (activity != null) {
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            if (supportFragmentManager != null) {
               ReportDialogHelper reportDialog = new ReportDialogHelper();
               reportDialog.setCancelable(false);
               reportDialog.setCallback(new UgcPreviewDialog.ReportConfirmListener(fragment, taskId));
               // The confirm dialog cannot be cancelled, and its callback carries both the
               // fragment and the task id.
               reportDialog.show(supportFragmentManager, "ugc_report_confirm");
               fragment.reportClick("report");
            }
         }
         break;
      }
      case 15: {
         FragmentActivity parentActivity = (FragmentActivity)this.first;
         UgcUploadDialog dialog = (UgcUploadDialog)this.second;
         int noValue = UgcUploadDialog.NO_VALUE;
         Intrinsics.checkNotNullParameter(parentActivity, "$parentActivity");
         Intrinsics.checkNotNullParameter(dialog, "this$0");
         String[] permissions = PermissionUtils.REQUIRED_PERMISSIONS;
         // Without the required permissions the camera is not launched from this click. The
         // request uses code 1004, so its result reaches the parent activity's
         // onRequestPermissionsResult.
         if (!PermissionUtils.hasPermissions(parentActivity, permissions)) {
            Context appContext = Analytics.appContext;
            Analytics.Tracker.reportSimpleEvent("Permissions_show");
            ActivityCompat.requestPermissions(parentActivity, permissions, 1004);
         } else {
            // The Uri returned by launchCamera is stored on the dialog as its pending capture.
            dialog.setPendingCaptureUri(dialog.launchCamera(parentActivity));
         }
         break;
      }
      case 16: {
         AchievementBadgeAdapter adapter = (AchievementBadgeAdapter)this.first;
         Achievement achievement = (Achievement)this.second;
         Intrinsics.checkNotNullParameter(adapter, "this$0");
         Intrinsics.checkNotNullParameter(achievement, "$achievement");
         // The badge click listener is optional; with none set the click does nothing.
         AchievementBadgeAdapter.OnBadgeClickListener onBadgeClickListener = adapter.getOnBadgeClickListener();
         if (onBadgeClickListener != null) {
            onBadgeClickListener.onBadgeClick(achievement);
         }
         break;
      }
      case 17: {
         // Branches 17 and 18 differ only in the holder subtype cast: 17 needs a
         // ThreeTaskViewHolder and 18 a FourTaskViewHolder. Both forward the brief to the holder's
         // optional task click listener.
         DailyListAdapter.TaskViewHolder holder = (DailyListAdapter.ThreeTaskViewHolder)this.first;
         PaintingTaskBrief taskBrief = (PaintingTaskBrief)this.second;
         int typeTriple = DailyListAdapter.ThreeTaskViewHolder.TYPE_TRIPLE;
         Intrinsics.checkNotNullParameter(holder, "this$0");
         Intrinsics.checkNotNullParameter(taskBrief, "$taskBrief");
         DailyListAdapter.TaskViewHolder.TaskClickListener taskClickListener = holder.taskClickListener;
         if (taskClickListener != null) {
            taskClickListener.onTaskClick(taskBrief);
         }
         break;
      }
      case 18: {
         DailyListAdapter.TaskViewHolder holder = (DailyListAdapter.FourTaskViewHolder)this.first;
         PaintingTaskBrief taskBrief = (PaintingTaskBrief)this.second;
         int typeQuad = DailyListAdapter.FourTaskViewHolder.TYPE_QUAD;
         Intrinsics.checkNotNullParameter(holder, "this$0");
         Intrinsics.checkNotNullParameter(taskBrief, "$taskBrief");
         DailyListAdapter.TaskViewHolder.TaskClickListener taskClickListener = holder.taskClickListener;
         if (taskClickListener != null) {
            taskClickListener.onTaskClick(taskBrief);
         }
         break;
      }
      case 20: {
         // Here first is the news item and second the adapter, the reverse of most adapter
         // branches.
         NewsInfo newsItem = (NewsInfo)this.first;
         NewsAdapter adapter = (NewsAdapter)this.second;
         Intrinsics.checkNotNullParameter(newsItem, "$item");
         Intrinsics.checkNotNullParameter(adapter, "this$0");
         // Items whose id is "invalid_id" are ignored with no listener call and no event. Others
         // go to onRewardClicked, and "Newspage_post_onClick" is reported with the id as PostKey.
         if (!Intrinsics.areEqual(newsItem.getId(), "invalid_id")) {
            adapter.listener.onRewardClicked(newsItem);
            Context appContext = Analytics.appContext;
            Bundle bundle = new Bundle();
            bundle.putString("PostKey", newsItem.getId());
            Unit unit = Unit.INSTANCE;
            Analytics.Tracker.reportEvent(bundle, "Newspage_post_onClick");
         }
         break;
      }
      case 21: {
         ScratchcardScratchAreaView areaView = (ScratchcardScratchAreaView)this.first;
         ScratchcardReward reward = (ScratchcardReward)this.second;
         Intrinsics.checkNotNullParameter(areaView, "this$0");
         Intrinsics.checkNotNullParameter(reward, "$reward");
         // The area view's listener is optional; with none set the reward click does nothing.
         ScratchcardScratchAreaView.Listener listener = areaView.listener;
         if (listener != null) {
            listener.onRewardClick(reward);
         }
         break;
      }
      default:
         // Any type not matched above, 11 and 19 included, comes here with first cast to
         // ImageAdContentView and second to View.OnClickListener, together with the clicked view.
         ImageAdContentView.b((ImageAdContentView)this.first, (View.OnClickListener)this.second, view);
      }

   }

   // Starts the activity after reporting the intent to SafeDK brand-safety tracking.
   public static void startActivityChecked(Context context, Intent intent) {
      Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
      // A null intent is skipped without error, though the log line above is still written.
      if (intent != null) {
         BrandSafetyUtils.detectAdClick(intent, "bolts");
         context.startActivity(intent);
      }

   }

   // Starts the activity for a result after reporting the intent to SafeDK brand-safety tracking.
   public static void startActivityForResultChecked(Fragment fragment, Intent intent, int requestCode) {
      Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V");
      if (intent != null) {
         BrandSafetyUtils.detectAdClick(intent, "bolts");
         // The result is delivered to this fragment's onActivityResult with the same requestCode.
         fragment.startActivityForResult(intent, requestCode);
      }

   }

   // Starts the activity from a fragment after reporting the intent to SafeDK brand-safety tracking.
   public static void startActivityFromFragmentChecked(Fragment fragment, Intent intent) {
      Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
      // Unlike startActivityChecked, the activity starts from the fragment rather than from a
      // Context.
      if (intent != null) {
         BrandSafetyUtils.detectAdClick(intent, "bolts");
         fragment.startActivity(intent);
      }

   }
}
