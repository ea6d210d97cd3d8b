/*
 * RecyclerView adapter for a news feed that serves rows from its own news list rather than from
 * the paged list it hands to the superclass. Binding sets up the expandable description, a
 * one-time heart action, a tap action chosen by post type, and a show-event report per post.
 * Hearts given in the UI update the post object and are collected in localHeartIds. Later,
 * syncPreferences merges those ids and the lazily loaded reward ids into two JSON lists kept in
 * the misc_prefs SharedPreferences, adding only ids not yet stored.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bluelinelabs.logansquare.LoganSquare;
import com.coloring.book.paint.by.number.sing2.R;
import com.norsalix.art.model.NewsInfo;
import com.norsalix.art.view.ExpandableTextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class NewsAdapter extends PagedListAdapter {

    public final Context context;
    public final NewsListener listener;
    /**
     * Backing list read by getItemCount, getItem, getItemViewType and binding. Null entries are
     * allowed and get view type 0.
     */
    public ArrayList<NewsInfo> news;
    /**
     * Ids hearted while this adapter lives; syncPreferences appends those not yet stored to the
     * persisted heart list.
     */
    public ArrayList<String> localHeartIds;
    /**
     * Expanded state of each row's description, keyed by adapter position. Positions with no entry
     * bind as collapsed.
     */
    public final LinkedHashMap<Integer, Boolean> expandedStates;
    /**
     * Row text width in pixels is the screen width minus the rounded dpToPx(32), computed on first
     * use. For example, if dpToPx(32) returns 96, a 1080px screen gives 984.
     */
    public final Lazy showWidth;
    /**
     * Reward ids produced by RewardListLoader; syncPreferences reads the value as an ArrayList of
     * strings.
     */
    public final Lazy rewardIds;
    /**
     * Both checks compare only ids, so a post whose id is unchanged counts as unchanged even when
     * its text, like count or heart flag differ. DiffUtil therefore will not rebind it for such
     * content changes.
     */
    public static final DiffUtil.ItemCallback diffCallback = new DiffUtil.ItemCallback() {
        @Override
        public final boolean areItemsTheSame(Object oldItem, Object newItem) {
            NewsInfo oldInfo = (NewsInfo) oldItem;
            NewsInfo newInfo = (NewsInfo) newItem;
            Intrinsics.checkNotNullParameter(oldInfo, "oldItem");
            Intrinsics.checkNotNullParameter(newInfo, "newItem");
            return Intrinsics.areEqual(oldInfo.getId(), newInfo.getId());
        }

        @Override
        public final boolean areContentsTheSame(Object oldItem, Object newItem) {
            NewsInfo oldInfo = (NewsInfo) oldItem;
            NewsInfo newInfo = (NewsInfo) newItem;
            Intrinsics.checkNotNullParameter(oldInfo, "oldItem");
            Intrinsics.checkNotNullParameter(newInfo, "newItem");
            return Intrinsics.areEqual(oldInfo.getId(), newInfo.getId());
        }
    };

    /**
     * The activity is kept as the context for inflation, resources and preferences.
     */
    public NewsAdapter(FragmentActivity context, NewsListener listener) {
        super(diffCallback);
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.context = context;
        this.listener = listener;
        this.news = new ArrayList<>();
        this.localHeartIds = new ArrayList<>();
        this.expandedStates = new LinkedHashMap<>();
        this.showWidth = SharedUtils.synchronizedLazy(() -> context.getResources().getDisplayMetrics().widthPixels - Math.round(CommonHelpers.dpToPx(32f)));
        this.rewardIds = SharedUtils.synchronizedLazy(new RewardListLoader(this));
    }

    @Override
    public final int getItemViewType(int position) {
        // A null entry yields type 0, which onCreateViewHolder maps to the event layout.
        NewsInfo info = (NewsInfo) this.news.get(position);
        return info == null ? 0 : info.getType();
    }

    @Override
    public final int getItemCount() {
        return this.news.size();
    }

    @Override
    public final Object getItem(int position) {
        return (NewsInfo) this.news.get(position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Only types 1 and 8 inflate the task layout; every other type, including unknown ones,
        // inflates the event layout, and unknown types get a plain NewsViewHolder.
        // Rows share two layouts; the click a row gets follows its post type (see onBindViewHolder).
        int layout = viewType == NewsInfo.NEWS_PAINTING_TYPE || viewType == NewsInfo.NEWS_TEXT_TYPE ? R.layout.layout_news_task_item : R.layout.layout_news_event_item;
        return new NewsViewHolder(LayoutInflater.from(this.context).inflate(layout, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NewsViewHolder newsHolder = (NewsViewHolder) holder;
        Intrinsics.checkNotNullParameter(newsHolder, "holder");
        // Null entries still get a holder, but nothing on it is bound or reset.
        NewsInfo info = (NewsInfo) this.news.get(position);
        if (info != null) {
            newsHolder.getDescription().setShowWidth(((Number) this.showWidth.getValue()).intValue());
            ExpandableTextView description = newsHolder.getDescription();
            // Looked up by absolute position, so the stored state follows the row position rather
            // than the post id.
            Boolean expanded = (Boolean) this.expandedStates.get(newsHolder.getAbsoluteAdapterPosition());
            description.setOpen(expanded == null ? Boolean.FALSE : expanded);
            newsHolder.getDescription().setOnExpandCallback(new ExpandStateCallback(this, newsHolder));
            newsHolder.getDescription().setContent(info.getContent());
            newsHolder.bindNews(info);
            // A heart counts once: the post is liked on the server and kept in localHeartIds.
            newsHolder.getHeartIcon().setOnClickListener(v -> {
                // Further taps on an already-hearted post do nothing. The like count is raised
                // locally before the listener is told, and then the row is rebound to show the new
                // state.
                if (!info.isHeart()) {
                    info.setHeart(true);
                    info.setLike(info.getLike() + 1);
                    this.localHeartIds.add(info.getId());
                    this.listener.onLikeClicked(info.getId());
                    newsHolder.bindNews(info);
                }
            });
            // Types without a tap action yield null here, which replaces any click listener left
            // from a recycled row.
            newsHolder.itemView.setOnClickListener(clickListenerFor(info));
            // Skips the report when the row is already tagged with this post's id or the id is
            // "invalid_id", so rebinds of the same post do not report the show event again, while
            // a recycled row showing another post still reports it.
            if (!Intrinsics.areEqual(newsHolder.itemView.getTag(), info.getId()) && !Intrinsics.areEqual(info.getId(), "invalid_id")) {
                newsHolder.itemView.setTag(info.getId());
                Context appContext = Analytics.appContext;
                Bundle bundle = new Bundle();
                bundle.putString("PostKey", info.getId());

                Analytics.Tracker.reportEvent(bundle, "Newspage_post_show");
            }
        }
    }

    /** What a tap on the post does, by its type; push posts take no tap. */
    private View.OnClickListener clickListenerFor(NewsInfo info) {
        switch (info.getType()) {
            case NewsInfo.NEWS_EVENT_TYPE:
                return new DispatchingClickListener2(12, info, this);
            case NewsInfo.NEWS_PAINTING_TYPE:
                return v -> {
                    // A painting post without a task brief does nothing when tapped.
                    if (info.getPaintingTaskBrief() != null) {
                        this.listener.onTaskClicked(info.getPaintingTaskBrief());
                    }
                };
            case NewsInfo.NEWS_LINK_TYPE:
                return new ClickListener5(15, info, this);
            case NewsInfo.NEWS_BADGE_EVENT_TYPE:
                return v -> this.listener.onBadgeClicked(info.getReferenceKey());
            case NewsInfo.NEWS_STORE_PAGE_TYPE:
                return new MultiActionClickListener(12, info, this);
            case NewsInfo.NEWS_TASK_TYPE:
                return v -> this.listener.onModuleClicked(info.getReferenceKey());
            case NewsInfo.NEWS_DAILY_PAGE_TYPE:
                return new DispatchingClickListener3(20, info, this);
            case NewsInfo.NEWS_REWARD_TYPE:
                return v -> this.listener.onRewardClicked(info);
            default:
                return null;
        }
    }

    /**
     * Merges in-memory heart ids and reward ids into two JSON string lists stored in misc_prefs,
     * appending only ids missing from storage and never removing any. Each list is written back
     * only when at least one id was added, so repeating the call with the same ids writes nothing.
     */
    public final void syncPreferences() {
        try {
            Context world = this.context;
            Intrinsics.checkNotNullParameter(world, "context");
            SharedPreferences prefs = world.getApplicationContext().getSharedPreferences("misc_prefs", 0);
            String prefsMessage = "context.applicationConte…ME, Context.MODE_PRIVATE)";
            Intrinsics.checkNotNullExpressionValue(prefs, prefsMessage);
            // The default for an absent key is the empty string, not "[]"; the "[]" fallback
            // applies only when getString returns null.
            String storedJson = prefs.getString("prefNewsHeartList", "");
            if (storedJson == null) {
                storedJson = "[]";
            }

            List<String> localHeartList = LoganSquare.parseList(storedJson, String.class);
            ArrayList<String> missingHeartIds = new ArrayList<>();
            // Missing ids are collected first and appended afterwards, so the stored list does not
            // change during the scan. An id repeated in localHeartIds but absent from storage is
            // appended once for each repeat.
            for (String id : this.localHeartIds) {
                if (!localHeartList.contains(id)) {
                    missingHeartIds.add(id);
                }
            }

            boolean heartListChanged = false;
            for (String id : missingHeartIds) {
                localHeartList.add(id);
                heartListChanged = true;
            }

            String serialized;
            if (heartListChanged) {
                serialized = LoganSquare.serialize(localHeartList);
                Intrinsics.checkNotNullExpressionValue(serialized, "serialize(localHeartList)");
                Context heartContext = this.context;
                Intrinsics.checkNotNullParameter(heartContext, "context");
                // Below API 26 the write goes through PrefsUtil.putString. From API 26 on, it goes
                // straight to misc_prefs with apply(), which writes asynchronously.
                if (Build.VERSION.SDK_INT < 26) {
                    PrefsUtil.putString("prefNewsHeartList", serialized);
                } else {
                    SharedPreferences heartPrefs = heartContext.getApplicationContext().getSharedPreferences("misc_prefs", 0);
                    Intrinsics.checkNotNullExpressionValue(heartPrefs, prefsMessage);
                    heartPrefs.edit().putString("prefNewsHeartList", serialized).apply();
                }
            }

            Context rewardContext = this.context;
            Intrinsics.checkNotNullParameter(rewardContext, "context");
            SharedPreferences rewardPrefs = rewardContext.getApplicationContext().getSharedPreferences("misc_prefs", 0);
            Intrinsics.checkNotNullExpressionValue(rewardPrefs, prefsMessage);
            storedJson = rewardPrefs.getString("prefNewsGetRewardList", "");
            if (storedJson == null) {
                storedJson = "[]";
            }

            List<String> localRewardList = LoganSquare.parseList(storedJson, String.class);
            ArrayList rewardIdList = (ArrayList) this.rewardIds.getValue();
            ArrayList<String> missingRewardIds = new ArrayList<>();
            // Each element is cast to String, so a non-string element throws ClassCastException.
            for (Object id : rewardIdList) {
                if (!localRewardList.contains((String) id)) {
                    missingRewardIds.add((String) id);
                }
            }

            boolean rewardListChanged = false;
            for (String id : missingRewardIds) {
                localRewardList.add(id);
                rewardListChanged = true;
            }

            // Same write path as the heart list, under the prefNewsGetRewardList key.
            if (rewardListChanged) {
                serialized = LoganSquare.serialize(localRewardList);
                Intrinsics.checkNotNullExpressionValue(serialized, "serialize(localRewardList)");
                Context saveContext = this.context;
                Intrinsics.checkNotNullParameter(saveContext, "context");
                if (Build.VERSION.SDK_INT < 26) {
                    PrefsUtil.putString("prefNewsGetRewardList", serialized);
                } else {
                    SharedPreferences savePrefs = saveContext.getApplicationContext().getSharedPreferences("misc_prefs", 0);
                    Intrinsics.checkNotNullExpressionValue(savePrefs, prefsMessage);
                    savePrefs.edit().putString("prefNewsGetRewardList", serialized).apply();
                }
            }
        } catch (Throwable thrown) {
            // Parse and serialize failures reach the caller as the original exception, not
            // wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as LoganSquare's IOException) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
