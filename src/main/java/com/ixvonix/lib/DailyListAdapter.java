/*
 * Feeds a RecyclerView with one fixed header row followed by paged daily items, each drawn by a
 * holder chosen from its layout number, with one to four picture slots. onBindViewHolder fills
 * title, tag, count and pictures, then wires click callbacks to the shared DailyItemListener. Each
 * slot's preview comes from a local file, a finished preview, a remote preview or a blind
 * placeholder. When the list size is unchanged, submitList keeps a copy of the items and a map of
 * image file times, so that only rows whose item or local image changed are refreshed. Long
 * presses on the collect icon toggle collection and save it off the main thread.
 */
package com.ixvonix.lib;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.coloring.book.paint.by.number.sing2.R;
import com.norsalix.art.model.DailyItem;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTask;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.ItemLoadingView;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;
import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

public final class DailyListAdapter extends PagedListAdapter<DailyItem, RecyclerView.ViewHolder> {

    /**
     * Base holder for every item row: it finds the shared title, subtitle, tag and count views,
     * and holds the click callback and tag that onBindViewHolder sets on each bind.
     */
    public static class TaskViewHolder extends RecyclerView.ViewHolder {

        public static final int TAG_NONE = 0;

        /**
         * Tag of the bound item, set in onBindViewHolder before bindTaskBriefs runs, so subclasses
         * pass the current item's tag to CollectButtonBinder.
         */
        public int tagType;

        /**
         * Replaced on every bind. Click lambdas read it when the click happens, so they reach the
         * item now bound and do nothing while it is null.
         */
        public TaskClickListener taskClickListener;

        public final AppCompatTextView titleView;

        public final AppCompatTextView subtitleView;

        public final AppCompatImageView tagImageView;

        public final AppCompatTextView listSizeView;

        public interface TaskClickListener {

            void onTaskClick(@NonNull PaintingTaskBrief taskBrief);

            void onTaskRetry();
        }

        public TaskViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.item_title);
            subtitleView = itemView.findViewById(R.id.item_subtitle);
            tagImageView = itemView.findViewById(R.id.item_tag_label);
            listSizeView = itemView.findViewById(R.id.item_list_size);
            // A tap on the row itself goes to onTaskRetry, which onBindViewHolder routes to
            // onDailyItemClick.
            itemView.setOnClickListener(v -> {
                if (taskClickListener != null) {
                    taskClickListener.onTaskRetry();
                }
            });
        }

        /**
         * Records a view with Analytics.Tracker for each brief's id; subclasses call this first
         * and then fill their slots.
         */
        public void bindTaskBriefs(@NonNull List<PaintingTaskBrief> taskBriefs) {
            for (PaintingTaskBrief taskBrief : taskBriefs) {
                Analytics.Tracker.recordView(taskBrief.getId());
            }
        }

        public final void bindPreview(
                @NonNull PaintingTaskBrief taskBrief,
                @NonNull AppCompatImageView iv,
                @NonNull ItemLoadingView ivLoading) {

            // Local file choice: the preview path when it is non-empty and present on disk,
            // otherwise the contour image path under the same test, otherwise null.
            String forcedPreviewFilePath = PaintingTask.Companion.getPreviewPath(itemView.getContext(), taskBrief.getId());
            String imagePath = PaintingTask.Companion.getContourImagePath(itemView.getContext(), taskBrief.getId());
            if (TextUtils.isEmpty(forcedPreviewFilePath) || !MiscUtils.fileExists(forcedPreviewFilePath)) {
                forcedPreviewFilePath = TextUtils.isEmpty(imagePath) || !MiscUtils.fileExists(imagePath)
                    ? null
                    : imagePath;
            }
            // Order of cases: a Done brief always uses its finished preview, or getPreview(false,
            // true) when that is null, even if a local file exists; a local file comes next, then
            // the blind placeholder, then the remote preview.
            if (taskBrief.getExecuteStatus() == ExecuteStatus.Done) {
                String previewPath = (taskBrief.getPreviewFinish() == null)
                        ? taskBrief.getPreview(false, true) : taskBrief.getPreviewFinish();
                loadPreview(previewPath, iv, ivLoading);
            } else if (forcedPreviewFilePath != null) {
                // The loading view stays visible until PreviewLoadListener hides it once the image
                // is ready.
                ivLoading.setVisibility(View.VISIBLE);
                // Local files skip Glide's memory and disk caches, so an image rewritten at the
                // same path is read again instead of being served from a cache. Nothing is loaded
                // when ActivityUtils.isAlive reports false for the view's context.
                if (ActivityUtils.isAlive(iv.getContext())) {
                    ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) AdUtils.applyTransformation(
                            WindowUtils.loadImage(iv, forcedPreviewFilePath)))
                            .addListener(new PreviewLoadListener(ivLoading))
                            .skipMemoryCache(true))
                            .diskCacheStrategy(DiskCacheStrategy.NONE))
                            .into(iv);
                }
            } else if (taskBrief.isBlind()) {
                // Blind briefs get a fixed drawable and no loading view, with no Glide request.
                iv.setImageResource(R.drawable.img_blind_preview);
                ivLoading.setVisibility(View.GONE);
            } else {
                loadPreview(taskBrief.getPreview(false, true), iv, ivLoading);
            }
        }

        /**
         * Shows the loading view and starts a normally cached Glide load of previewPath into iv,
         * again only when ActivityUtils.isAlive passes for its context.
         */
        public final void loadPreview(String previewPath, AppCompatImageView iv, ItemLoadingView ivLoading) {
            ivLoading.setVisibility(View.VISIBLE);
            if (ActivityUtils.isAlive(iv.getContext())) {
                WindowUtils.loadImage(iv, previewPath)
                        .addListener(new PreviewLoadListener(ivLoading))
                        .into(iv);
            }
        }
    }

    /**
     * Holder for layout 1 and for any layout number not matched in onCreateViewHolder: one card,
     * bound to the first brief only, while the base class still records every brief.
     */
    public static final class SingleTaskViewHolder extends TaskViewHolder {

        public static final int TYPE_SINGLE = 0;

        public final ItemLoadingView loadingView;

        public final AppCompatImageView previewView;

        public final AppCompatImageView finishedLabel;

        public final AppCompatImageView collectButton;

        /**
         * Listener given at creation and used only for the collect icon; preview clicks go through
         * taskClickListener instead.
         */
        public final DailyItemListener taskClickListener2;

        public SingleTaskViewHolder(@NonNull View itemView, DailyItemListener taskClickListener2) {
            super(itemView);
            CardView cvItem1 = itemView.findViewById(R.id.cv_task_1);
            loadingView = cvItem1.findViewById(R.id.animation_view);
            previewView = cvItem1.findViewById(R.id.iv_task_preview);
            finishedLabel = cvItem1.findViewById(R.id.iv_finished_label);
            collectButton = cvItem1.findViewById(R.id.iv_collect);
            this.taskClickListener2 = taskClickListener2;
        }

        @Override
        public void bindTaskBriefs(@NonNull List<PaintingTaskBrief> taskBriefs) {
            super.bindTaskBriefs(taskBriefs);
            // An empty list leaves the card's views as they were.
            if (!taskBriefs.isEmpty()) {
                final PaintingTaskBrief taskBrief = taskBriefs.get(0);
                bindPreview(taskBrief, previewView, loadingView);
                // Reads taskClickListener at click time; onBindViewHolder sets that field after
                // this method returns.
                previewView.setOnClickListener(v -> {
                    if (taskClickListener != null) {
                        taskClickListener.onTaskClick(taskBrief);
                    }
                });
                // The finished label shows only for Done, the same case in which
                // CollectButtonBinder hides the collect icon.
                finishedLabel.setVisibility(taskBrief.getExecuteStatus() == ExecuteStatus.Done ? View.VISIBLE : View.GONE);
                CollectButtonBinder.bindCollectButton(collectButton, taskBriefs.get(0), taskClickListener2, tagType);
            }
        }
    }

    /**
     * Holder for layout 2: three cards, with card n bound to brief n-1 when the list is long
     * enough.
     */
    public static final class ThreeTaskViewHolder extends TaskViewHolder {

        public static final int TYPE_TRIPLE = 0;

        public final ItemLoadingView loadingView1;
        public final AppCompatImageView previewView1;
        public final AppCompatImageView finishedLabel1;
        public final AppCompatImageView collectButton1;

        public final ItemLoadingView loadingView2;
        public final AppCompatImageView previewView2;
        public final AppCompatImageView finishedLabel2;
        public final AppCompatImageView collectButton2;

        public final ItemLoadingView loadingView3;
        public final AppCompatImageView previewView3;
        public final AppCompatImageView finishedLabel3;
        public final AppCompatImageView collectButton3;

        public final DailyItemListener taskClickListener3;

        public ThreeTaskViewHolder(@NonNull View itemView, DailyItemListener taskClickListener3) {
            super(itemView);
            CardView cvItem1 = itemView.findViewById(R.id.cv_task_1);
            loadingView1 = cvItem1.findViewById(R.id.animation_view);
            previewView1 = cvItem1.findViewById(R.id.iv_task_preview);
            finishedLabel1 = cvItem1.findViewById(R.id.iv_finished_label);
            collectButton1 = cvItem1.findViewById(R.id.iv_collect);

            CardView cvItem2 = itemView.findViewById(R.id.cv_task_2);
            loadingView2 = cvItem2.findViewById(R.id.animation_view);
            previewView2 = cvItem2.findViewById(R.id.iv_task_preview);
            finishedLabel2 = cvItem2.findViewById(R.id.iv_finished_label);
            collectButton2 = cvItem2.findViewById(R.id.iv_collect);

            CardView cvItem3 = itemView.findViewById(R.id.cv_task_3);
            loadingView3 = cvItem3.findViewById(R.id.animation_view);
            previewView3 = cvItem3.findViewById(R.id.iv_task_preview);
            finishedLabel3 = cvItem3.findViewById(R.id.iv_finished_label);
            collectButton3 = cvItem3.findViewById(R.id.iv_collect);
            this.taskClickListener3 = taskClickListener3;
        }

        @Override
        public void bindTaskBriefs(@NonNull List<PaintingTaskBrief> taskBriefs) {
            super.bindTaskBriefs(taskBriefs);

            // Example: a list of 2 briefs passes the first two checks and binds cards 1 and 2,
            // leaving card 3 as it was.
            if (!taskBriefs.isEmpty()) {
                final PaintingTaskBrief taskBrief1 = taskBriefs.get(0);
                bindPreview(taskBrief1, previewView1, loadingView1);
                // Each preview click goes to a listener object built from a number, this holder
                // and the brief; those classes decide what the click does.
                previewView1.setOnClickListener(new MultiActionClickListener(9, this, taskBrief1));
                finishedLabel1.setVisibility(taskBrief1.getExecuteStatus() == ExecuteStatus.Done ? View.VISIBLE : View.GONE);

                CollectButtonBinder.bindCollectButton(collectButton1, taskBriefs.get(0), taskClickListener3, tagType);
            }

            if (taskBriefs.size() > 1) {
                final PaintingTaskBrief taskBrief2 = taskBriefs.get(1);
                bindPreview(taskBrief2, previewView2, loadingView2);
                previewView2.setOnClickListener(new TypedClickListener(15, this, taskBrief2));
                finishedLabel2.setVisibility(taskBrief2.getExecuteStatus() == ExecuteStatus.Done ? View.VISIBLE : View.GONE);

                CollectButtonBinder.bindCollectButton(collectButton2, taskBriefs.get(1), taskClickListener3, tagType);
            }

            if (taskBriefs.size() > 2) {
                final PaintingTaskBrief taskBrief3 = taskBriefs.get(2);
                bindPreview(taskBrief3, previewView3, loadingView3);
                previewView3.setOnClickListener(new DispatchingClickListener3(17, this, taskBrief3));
                finishedLabel3.setVisibility(taskBrief3.getExecuteStatus() == ExecuteStatus.Done ? View.VISIBLE : View.GONE);

                CollectButtonBinder.bindCollectButton(collectButton3, taskBriefs.get(2), taskClickListener3, tagType);
            }
        }
    }

    /**
     * Holder for layout 3: the same three-card structure as ThreeTaskViewHolder, with other click
     * listener objects on the previews.
     */
    public static final class ThreeTaskAltViewHolder extends TaskViewHolder {

        public static final int TYPE_TRIPLE_ALT = 0;

        public final ItemLoadingView loadingView1;
        public final AppCompatImageView previewView1;
        public final AppCompatImageView finishedLabel1;
        public final AppCompatImageView collectButton1;

        public final ItemLoadingView loadingView2;
        public final AppCompatImageView previewView2;
        public final AppCompatImageView finishedLabel2;
        public final AppCompatImageView collectButton2;

        public final ItemLoadingView loadingView3;
        public final AppCompatImageView previewView3;
        public final AppCompatImageView finishedLabel3;
        public final AppCompatImageView collectButton3;

        public final DailyItemListener taskClickListener4;

        public ThreeTaskAltViewHolder(@NonNull View itemView, DailyItemListener taskClickListener4) {
            super(itemView);
            CardView cvItem1 = itemView.findViewById(R.id.cv_task_1);
            loadingView1 = cvItem1.findViewById(R.id.animation_view);
            previewView1 = cvItem1.findViewById(R.id.iv_task_preview);
            finishedLabel1 = cvItem1.findViewById(R.id.iv_finished_label);
            collectButton1 = cvItem1.findViewById(R.id.iv_collect);

            CardView cvItem2 = itemView.findViewById(R.id.cv_task_2);
            loadingView2 = cvItem2.findViewById(R.id.animation_view);
            previewView2 = cvItem2.findViewById(R.id.iv_task_preview);
            finishedLabel2 = cvItem2.findViewById(R.id.iv_finished_label);
            collectButton2 = cvItem2.findViewById(R.id.iv_collect);

            CardView cvItem3 = itemView.findViewById(R.id.cv_task_3);
            loadingView3 = cvItem3.findViewById(R.id.animation_view);
            previewView3 = cvItem3.findViewById(R.id.iv_task_preview);
            finishedLabel3 = cvItem3.findViewById(R.id.iv_finished_label);
            collectButton3 = cvItem3.findViewById(R.id.iv_collect);
            this.taskClickListener4 = taskClickListener4;
        }

        @Override
        public void bindTaskBriefs(@NonNull List<PaintingTaskBrief> taskBriefs) {
            super.bindTaskBriefs(taskBriefs);
            if (!taskBriefs.isEmpty()) {
                final PaintingTaskBrief taskBrief1 = taskBriefs.get(0);
                bindPreview(taskBrief1, previewView1, loadingView1);
                previewView1.setOnClickListener(new ClickHandler2(19, this, taskBrief1));
                finishedLabel1.setVisibility(taskBrief1.getExecuteStatus() == ExecuteStatus.Done ? View.VISIBLE : View.GONE);

                CollectButtonBinder.bindCollectButton(collectButton1, taskBriefs.get(0), taskClickListener4, tagType);
            }

            if (taskBriefs.size() > 1) {
                final PaintingTaskBrief taskBrief2 = taskBriefs.get(1);
                bindPreview(taskBrief2 , previewView2 , loadingView2);
                previewView2.setOnClickListener(new ClickHandler2(19, this, taskBrief2));
                finishedLabel2.setVisibility(taskBrief2.getExecuteStatus() == ExecuteStatus.Done ? View.VISIBLE : View.GONE);

                CollectButtonBinder.bindCollectButton(collectButton2, taskBriefs.get(1), taskClickListener4, tagType);
            }

            if (taskBriefs.size() > 2) {
                final PaintingTaskBrief taskBrief3 = taskBriefs.get(2);
                bindPreview(taskBrief3, previewView3, loadingView3);
                previewView3.setOnClickListener(new ClickListener5(14, this, taskBrief3));
                finishedLabel3.setVisibility(taskBrief3.getExecuteStatus() == ExecuteStatus.Done ? View.VISIBLE : View.GONE);

                CollectButtonBinder.bindCollectButton(collectButton3, taskBriefs.get(2), taskClickListener4, tagType);
            }
        }
    }

    /**
     * Holder for layout 4: four cards, filled like the three-card holders with one more size
     * check.
     */
    public static final class FourTaskViewHolder extends TaskViewHolder {

        public static final int TYPE_QUAD = 0;

        public final ItemLoadingView loadingView1;
        public final AppCompatImageView previewView1;
        public final AppCompatImageView finishedLabel1;
        public final AppCompatImageView collectButton1;

        public final ItemLoadingView loadingView2;
        public final AppCompatImageView previewView2;
        public final AppCompatImageView finishedLabel2;
        public final AppCompatImageView collectButton2;

        public final ItemLoadingView loadingView3;
        public final AppCompatImageView previewView3;
        public final AppCompatImageView finishedLabel3;
        public final AppCompatImageView collectButton3;

        public final ItemLoadingView loadingView4;
        public final AppCompatImageView previewView4;
        public final AppCompatImageView finishedLabel4;
        public final AppCompatImageView collectButton4;

        public final DailyItemListener taskClickListener5;

        public FourTaskViewHolder(@NonNull View itemView, DailyItemListener taskClickListener5) {
            super(itemView);
            CardView cvItem1 = itemView.findViewById(R.id.cv_task_1);
            loadingView1 = cvItem1.findViewById(R.id.animation_view);
            previewView1 = cvItem1.findViewById(R.id.iv_task_preview);
            finishedLabel1 = cvItem1.findViewById(R.id.iv_finished_label);
            collectButton1 = cvItem1.findViewById(R.id.iv_collect);

            CardView cvItem2 = itemView.findViewById(R.id.cv_task_2);
            loadingView2 = cvItem2.findViewById(R.id.animation_view);
            previewView2 = cvItem2.findViewById(R.id.iv_task_preview);
            finishedLabel2 = cvItem2.findViewById(R.id.iv_finished_label);
            collectButton2 = cvItem2.findViewById(R.id.iv_collect);

            CardView cvItem3 = itemView.findViewById(R.id.cv_task_3);
            loadingView3 = cvItem3.findViewById(R.id.animation_view);
            previewView3 = cvItem3.findViewById(R.id.iv_task_preview);
            finishedLabel3 = cvItem3.findViewById(R.id.iv_finished_label);
            collectButton3 = cvItem3.findViewById(R.id.iv_collect);

            CardView cvItem4 = itemView.findViewById(R.id.cv_task_4);
            loadingView4 = cvItem4.findViewById(R.id.animation_view);
            previewView4 = cvItem4.findViewById(R.id.iv_task_preview);
            finishedLabel4 = cvItem4.findViewById(R.id.iv_finished_label);
            collectButton4 = cvItem4.findViewById(R.id.iv_collect);
            this.taskClickListener5 = taskClickListener5;
        }

        @Override
        public void bindTaskBriefs(@NonNull List<PaintingTaskBrief> taskBriefs) {
            super.bindTaskBriefs(taskBriefs);
            if (!taskBriefs.isEmpty()) {
                final PaintingTaskBrief taskBrief1 = taskBriefs.get(0);
                bindPreview(taskBrief1, previewView1, loadingView1);
                previewView1.setOnClickListener(new DispatchingClickListener3(18, this, taskBrief1));
                finishedLabel1.setVisibility(taskBrief1.getExecuteStatus() == ExecuteStatus.Done ? View.VISIBLE : View.GONE);

                CollectButtonBinder.bindCollectButton(collectButton1, taskBriefs.get(0), taskClickListener5, tagType);
            }

            if (taskBriefs.size() > 1) {
                final PaintingTaskBrief taskBrief2 = taskBriefs.get(1);
                bindPreview(taskBrief2, previewView2, loadingView2);
                previewView2.setOnClickListener(new MultiActionClickListener(10, this, taskBrief2));
                finishedLabel2.setVisibility(taskBrief2.getExecuteStatus() == ExecuteStatus.Done ? View.VISIBLE : View.GONE);

                CollectButtonBinder.bindCollectButton(collectButton2, taskBriefs.get(1), taskClickListener5, tagType);
            }

            if (taskBriefs.size() > 2) {
                final PaintingTaskBrief taskBrief3 = taskBriefs.get(2);
                bindPreview(taskBrief3, previewView3, loadingView3);
                previewView3.setOnClickListener(new TypedClickListener(16, this, taskBrief3));
                finishedLabel3.setVisibility(taskBrief3.getExecuteStatus() == ExecuteStatus.Done ? View.VISIBLE : View.GONE);

                CollectButtonBinder.bindCollectButton(collectButton3, taskBriefs.get(2), taskClickListener5, tagType);
            }
            // The fourth card needs at least 4 briefs. A longer list binds only the first four
            // cards, while the base class still records every brief.
            if (taskBriefs.size() > 3) {
                final PaintingTaskBrief taskBrief4 = taskBriefs.get(3);
                bindPreview(taskBrief4, previewView4, loadingView4);
                previewView4.setOnClickListener(new DispatchingClickListener3(18, this, taskBrief4));
                finishedLabel4.setVisibility(taskBrief4.getExecuteStatus() == ExecuteStatus.Done ? View.VISIBLE : View.GONE);

                CollectButtonBinder.bindCollectButton(collectButton4, taskBriefs.get(3), taskClickListener5, tagType);
            }
        }
    }

    /**
     * Header row: on creation it shows the current date as weekday, day and month name in US
     * English, computed in UTC instead of the device time zone. The text is set once and is not
     * refreshed on bind.
     */
    public static final class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            AppCompatTextView titleView = itemView.findViewById(R.id.tv_daily_title);
            TextView dateView = itemView.findViewById(R.id.tv_today_date);
            DateFormat dateFormat = new SimpleDateFormat("EEEE, d MMMM", Locale.US);
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date today = Calendar.getInstance().getTime();
            String reportDate = dateFormat.format(today);
            dateView.setText(reportDate);
        }
    }

    /**
     * Used to inflate every row and to resolve image paths in findTaskImagePath.
     */
    public final Context context;

    /**
     * Copy of the last submitted list, index for index, that submitList compares against; entries
     * can be null placeholders.
     */
    public ArrayList<DailyItem> items;

    /**
     * Holders copy this reference when they are created. Setting it later still reaches the click
     * callbacks built in onBindViewHolder, since those read it at click time.
     */
    public DailyItemListener listener;

    /**
     * Maps a task id to the last-modified time of its local image as last seen by submitList,
     * where 0 means no file was found.
     */
    public final LinkedHashMap<String, Long> fileTimestamps;

    /**
     * One shared differ callback for all instances; it holds no state.
     */
    public static final DailyDiffCallback DIFF_CALLBACK = new DailyDiffCallback();

    public DailyListAdapter(FragmentActivity context) {
        super(DIFF_CALLBACK);
        this.context = context;
        this.items = new ArrayList<>();
        fileTimestamps = new LinkedHashMap<>();
    }

    @Override
    public int getItemViewType(int position) {
        // position 0 is the header row
        if (position == 0) {
            // -1 is the header type, which onCreateViewHolder and onBindViewHolder check for.
            return -1;
        } else {
            // Steps back by one past the header. A null placeholder not loaded yet gives type 0,
            // which onCreateViewHolder treats as a single-card row. Example: position 3 reads item
            // 2.
            DailyItem item = getItem(position - 1);
            return item != null ? item.getLayout() : 0;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Layouts 1 to 4 map to holders with one, three, three and four cards. Any other value,
        // including 0, gets the single-card holder.
        switch (viewType) {
            case -1: {
                View itemView = MiscUtils.inflateView(context, R.layout.layout_daily_fragment_header, parent, false,
                        "from(context).inflate(R.\u2026nt_header, parent, false)");
                return new HeaderViewHolder(itemView);
            }
            case 1: {
                View itemView = MiscUtils.inflateView(context, R.layout.layout_daily_list_item_type_1, parent, false,
                        "from(context).inflate(R.\u2026em_type_1, parent, false)");
                return new SingleTaskViewHolder(itemView, listener);
            }
            case 2: {
                View itemView = MiscUtils.inflateView(context, R.layout.layout_daily_list_item_type_2, parent, false,
                        "from(context).inflate(R.\u2026em_type_2, parent, false)");
                return new ThreeTaskViewHolder(itemView, listener);
            }
            case 3: {
                View itemView = MiscUtils.inflateView(context, R.layout.layout_daily_list_item_type_3, parent, false,
                        "from(context).inflate(R.\u2026em_type_3, parent, false)");
                return new ThreeTaskAltViewHolder(itemView, listener);
            }
            case 4: {
                View itemView = MiscUtils.inflateView(context, R.layout.layout_daily_list_item_type_4, parent, false,
                        "from(context).inflate(R.\u2026em_type_4, parent, false)");
                return new FourTaskViewHolder(itemView, listener);
            }
            default: {
                View itemView = MiscUtils.inflateView(context, R.layout.layout_daily_list_item_type_1, parent, false,
                        "from(context).inflate(R.\u2026em_type_1, parent, false)");
                return new SingleTaskViewHolder(itemView, listener);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int index) {
        // The header needs no binding; item rows read index - 1 to skip past it.
        int itemType = getItemViewType(index);
        if (itemType == -1) {
            return;
        }
        final DailyItem dailyItem = getItem(index - 1);
        if (dailyItem == null) {
            return;
        }

        // Only TaskViewHolder rows are filled; any other holder returns here.
        TaskViewHolder taskViewHolder = viewHolder instanceof TaskViewHolder ? (TaskViewHolder) viewHolder : null;
        if (taskViewHolder == null) {
            return;
        }

        String title = dailyItem.getBrief();
        String subTitle = dailyItem.getDescription();
        int tag = dailyItem.getTag();
        taskViewHolder.titleView.setText(title);
        taskViewHolder.subtitleView.setText(subTitle);
        int tagResId;
        int titleColor;
        // Tags 1 to 4 pick a tag drawable and a title colour. Any other tag gives 0 for both, and
        // the checks below then leave the image and the colour as they are.
        switch (tag) {
            case 2: {
                tagResId = R.drawable.daily_tag_new;
                titleColor = R.color.daily_new_title_text_color;
                break;
            }
            case 1: {
                tagResId = R.drawable.daily_tag_bonus;
                titleColor = R.color.daily_bonus_title_text_color;
                break;
            }
            case 3: {
                tagResId = R.drawable.daily_tag_vip;
                titleColor = R.color.daily_vip_title_text_color;
                break;
            }
            case 4: {
                tagResId = R.drawable.daily_tag_popular;
                titleColor = R.color.daily_popular_title_text_color;
                break;
            }
            default: {
                tagResId = 0;
                titleColor = 0;
            }
        }

        if (tagResId != 0) {
            taskViewHolder.tagImageView.setImageResource(tagResId);
        }
        if (titleColor != 0) {
            taskViewHolder.titleView.setTextColor(ContextCompat.getColor(taskViewHolder.itemView.getContext(), titleColor));
        }
        // Set before bindTaskBriefs, which passes it on to CollectButtonBinder.
        taskViewHolder.tagType = tag;

        // Example: itemTotal 5 formats daily_pics with 5 and shows it. A total of 0 or 1 empties
        // the text and makes it INVISIBLE, which keeps its space in the layout.
        final int listSize = dailyItem.getItemTotal();
        if (listSize > 1) {
            String listPic = String.format(
                taskViewHolder.listSizeView.getResources().getString(R.string.daily_pics),
                listSize);
            taskViewHolder.listSizeView.setText(listPic);
            taskViewHolder.listSizeView.setVisibility(View.VISIBLE);
        } else {
            taskViewHolder.listSizeView.setText("");
            taskViewHolder.listSizeView.setVisibility(View.INVISIBLE);
        }
        taskViewHolder.bindTaskBriefs(dailyItem.getTaskList());

        // Built after the slots are bound and captures this row's item, replacing the previous
        // callback, so a recycled holder reports the item now bound. onTaskRetry comes from a tap
        // on the row, onTaskClick from a preview click in SingleTaskViewHolder.
        taskViewHolder.taskClickListener = new TaskViewHolder.TaskClickListener() {
            @Override
            public void onTaskRetry() {
                if (listener != null) {
                    listener.onDailyItemClick(dailyItem);
                }
            }

            @Override
            public void onTaskClick(@NonNull PaintingTaskBrief taskBrief) {
                if (listener != null) {
                    listener.onTaskBriefClick(taskBrief, dailyItem);
                }
            }
        };
    }

    @Override
    public void registerAdapterDataObserver(@NonNull RecyclerView.AdapterDataObserver observer) {
        // The header row moves every list change, the differ's too, one row down.
        super.registerAdapterDataObserver(new OffsetAdapterDataObserver(observer));
    }

    @Override
    public int getItemCount() {
        // One extra row for the header. Example: 10 paged items give 11 rows, and row 5 shows item
        // 4.
        return super.getItemCount() + 1;
    }

    @Override
    public void submitList(@NonNull PagedList<DailyItem> pagedList) {
        // The parent call hands the list to the paging differ; the refresh logic below runs on top
        // of that.
        super.submitList(pagedList);
        // With the same size and a non-empty list, each row is checked and refreshed on its own.
        // Otherwise the copy is rebuilt and the whole list is redrawn.
        if (pagedList.size() == items.size() && !pagedList.isEmpty()) {
            int dataSetIndex = 0;
            LinkedHashSet<Integer> positionsChanged = new LinkedHashSet<>();
            for (DailyItem dailyItem : pagedList) {
                // A null entry, or one unequal to the stored copy, marks its index at once without
                // checking any files.
                if (dailyItem == null || !Objects.equals(dailyItem, items.get(dataSetIndex))) {
                    positionsChanged.add(dataSetIndex);
                } else {
                    // For equal items, a brief whose local image file time differs from the cached
                    // one marks the index, so a picture rewritten on disk refreshes its row.
                    for (PaintingTaskBrief taskBrief : dailyItem.getTaskList()) {
                        try {
                            String forcedPreviewFilePath = findTaskImagePath(taskBrief);
                            // No local file gives 0, and File.lastModified also gives 0 for a file
                            // that is missing or cannot be read.
                            long lastModified = forcedPreviewFilePath != null ? new File(forcedPreviewFilePath).lastModified() : 0;
                            Long cachedModified = fileTimestamps.get(taskBrief.getId());
                            // The cached Long is unboxed for the comparison. A brief seen for the
                            // first time has no entry, so the first same-size submit marks every
                            // row that has briefs. Example: cached 0, and the file is now written
                            // with time t > 0; t is stored and the row is marked.
                            if (cachedModified == null || cachedModified != lastModified) {
                                fileTimestamps.put(taskBrief.getId(), lastModified);
                                positionsChanged.add(dataSetIndex);
                            }
                        } catch (SecurityException e) {
                            AppLogger.logError("fg0", "SecurityException " + e.getMessage());
                            positionsChanged.add(dataSetIndex);
                        }
                    }
                }
                // The copy is updated at every index, marked or not, so the next submit compares
                // against this list.
                items.set(dataSetIndex, dailyItem);
                dataSetIndex++;
            }
            // LinkedHashSet drops an index marked by more than one brief and keeps the indexes in
            // ascending order.
            for (int position : positionsChanged) {
                AppLogger.logDebug("fg0", "notifyItemChanged " + position);
                // 0 is the header; the observers move every change one row down
                notifyItemChanged(position);
            }
        } else {
            // On a size change or an empty list, the copy is rebuilt and every row is redrawn;
            // fileTimestamps is left as it is.
            items.clear();
            for (DailyItem dailyItem : pagedList) {
                items.add(dailyItem);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Same file choice as bindPreview: the preview path if it is non-empty and present, else the
     * contour image path under the same test, else null. submitList uses it to read file times.
     */
    public final String findTaskImagePath(@NonNull PaintingTaskBrief taskBrief) {
        String forcedPreviewFilePath = PaintingTask.Companion.getPreviewPath(context, taskBrief.getId());
        String imagePath = PaintingTask.Companion.getContourImagePath(context, taskBrief.getId());
        if (!TextUtils.isEmpty(forcedPreviewFilePath) && MiscUtils.fileExists(forcedPreviewFilePath)) {
            return forcedPreviewFilePath;
        }
        if (!TextUtils.isEmpty(imagePath) && MiscUtils.fileExists(imagePath)) {
            return imagePath;
        }
        return null;
    }

    /**
     * Callbacks from rows and collect icons. onListScrolled receives the raw screen coordinates of
     * a new collect, and onTaskBriefSelected follows every toggle.
     */
    public interface DailyItemListener {

        void onTaskBriefSelected(@NonNull PaintingTaskBrief taskBrief);

        void onListScrolled(float dx, float dy);

        void onDailyItemClick(@NonNull DailyItem dailyItem);

        void onTaskBriefClick(@NonNull PaintingTaskBrief taskBrief, @NonNull DailyItem dailyItem);
    }

    /**
     * Sets up one collect icon. It is hidden for Done briefs; otherwise it is shown with the icon
     * for the current collect value, where 0 means not collected, and given a new
     * CollectTouchListener for this brief.
     */
    public static final class CollectButtonBinder {

        @SuppressLint("ClickableViewAccessibility")
        public static void bindCollectButton(
                @NonNull AppCompatImageView ivCollect,
                @NonNull PaintingTaskBrief item,
                DailyItemListener listener,
                int tag) {

            if (item.getExecuteStatus() == ExecuteStatus.Done) {
                ivCollect.setVisibility(View.GONE);
            } else {
                ivCollect.setVisibility(View.VISIBLE);
                if (item.isCollect() == 0) {
                    ivCollect.setImageResource(R.drawable.ic_collect_inactivated);
                } else {
                    ivCollect.setImageResource(R.drawable.ic_collect_activated);
                }
                ivCollect.setVisibility(View.VISIBLE);
                // Each bind replaces the touch listener, so a recycled icon acts on the brief now
                // bound.
                ivCollect.setOnTouchListener(new CollectTouchListener(ivCollect, item, listener));
            }
        }
    }

    /**
     * A press held over 500 ms on the collect icon collects the picture, or drops it from the
     * collection; a new collect plays the animation where the finger was. Every touch is consumed.
     */
    public static final class CollectTouchListener implements View.OnTouchListener {
        private final AppCompatImageView ivCollect;
        private final PaintingTaskBrief item;
        private final DailyItemListener listener;
        /**
         * Time of the last ACTION_DOWN, compared on ACTION_UP.
         */
        private long downTime;

        public CollectTouchListener(AppCompatImageView ivCollect, PaintingTaskBrief item, DailyItemListener listener) {
            this.ivCollect = ivCollect;
            this.item = item;
            this.listener = listener;
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                downTime = System.currentTimeMillis();
            } else if (event.getAction() == MotionEvent.ACTION_UP && System.currentTimeMillis() - downTime > 500) {
                // Toggle: 0 becomes 1 and any non-zero value becomes 0. The brief and the icon
                // change at once, before the save runs.
                int collect = item.isCollect() == 0 ? 1 : 0;
                item.setCollect(collect);
                ivCollect.setImageResource(collect == 0 ? R.drawable.ic_collect_inactivated : R.drawable.ic_collect_activated);
                // The save runs on the io scheduler through subscribe() with no arguments, so
                // nothing here waits for or reacts to its result.
                Completable.fromAction(() -> PaintingTaskHelper.saveCollectedBrief(collect, item))
                        .subscribeOn(Schedulers.io()).subscribe();
                if (listener != null) {
                    // onListScrolled is called only when collecting, not when removing;
                    // onTaskBriefSelected is called in both cases.
                    if (collect == 1) {
                        listener.onListScrolled(event.getRawX(), event.getRawY());
                    }
                    listener.onTaskBriefSelected(item);
                }
            }
            return true;
        }
    }
}
