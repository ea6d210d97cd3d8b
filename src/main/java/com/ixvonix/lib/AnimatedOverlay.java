/*
 * Drives a RecyclerView event list in which position 0 is a header with a banner and diamond
 * count, the last position is a footer image, and each position between shows one Group as a
 * numbered part with up to six task cards. The URL, color and diamondCount fields are read only
 * when a holder is created, so set them before the list first lays out. Binding fills each card
 * from the group's coloring list, posts preview loads through DelayedCallRunner, and adds card
 * slot indexes to enablePositions, which the press and long-press handlers later check.
 * animatedPositions turns off a row's gift blink, and EventDetailListener carries clicks and
 * long-press previews out to the host.
 */
package com.ixvonix.lib;

import com.norsalix.art.view.ProgressImageView;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.coloring.book.paint.by.number.sing2.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.norsalix.art.PaintingApplication;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.Group;
import com.norsalix.art.model.PaintingTask;
import com.norsalix.art.model.PaintingTaskBrief;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class AnimatedOverlay extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate every row layout; each holder also keeps it for its Glide loads and string
     * lookups.
     */
    public final Context context;
    /**
     * Adapter position p shows groups.get(p - 1), because the header takes position 0 and the
     * footer takes the last position.
     */
    public final ArrayList<Group> groups = new ArrayList<>();
    /**
     * May stay null. The header holder copies it when created, while task rows reach it through a
     * wrapper that reads this field at the time of each event.
     */
    public EventDetailListener listener;
    /**
     * Holds adapter positions, not group indexes. A row whose position is here has its blink
     * cancelled and its gift hidden on bind, and it is not restarted when attached.
     */
    public final LinkedHashSet<Integer> animatedPositions = new LinkedHashSet<>();
    /**
     * Holds card slot indexes 0 to 5, not adapter positions, and every row adds to the same set.
     * Touch handlers capture the set instance read at bind time, so replacing this field reaches
     * only rows bound afterwards.
     */
    public LinkedHashSet<Integer> enablePositions = new LinkedHashSet<>();

    public AnimatedOverlay(@NonNull Context context) {
        this.context = context;
    }
    /**
     * The four color strings go through Color.parseColor when a task row is created, which throws
     * IllegalArgumentException for a string it cannot parse; null leaves the layout's own color.
     */
    public String partBackgroundColor;
    public String partTextColor;
    public String titleTextColor;
    public String descriptionTextColor;
    /**
     * Written into the header label only when the header holder is created; later changes need a
     * new header holder.
     */
    public int diamondCount;
    /**
     * A URL whose lower-cased form ends in ".gif" is loaded as an animated GIF, any other as a
     * still image.
     */
    public String bannerUrl;
    public String footerImageUrl;
    public String giftImageUrl;

    public interface EventDetailListener {
        void onTaskClick(PaintingTaskBrief paintingTaskBrief);
        void onBannerClick();
        void onDiamondAddClick();
        void onTaskViewClick(View view, boolean isNew);
        /**
         * The int array carries the on-screen x and y of the long-pressed preview, the Bitmap may
         * be null, and the last flag is the task's blind state.
         */
        void onTaskPreviewReady(int[] groupTask,  PaintingTaskBrief paintingTaskBrief, Bitmap preview, boolean isBlind);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder result;
        // View type 0 is the header, 2 the footer, and every other type builds a task row,
        // matching getItemViewType.
        if (viewType == 0) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.layout_module_event_detail_item_header, parent, false);
            HeaderViewHolder headerViewHolder = new HeaderViewHolder(itemView, context, listener);
            if (bannerUrl != null && ActivityUtils.isValidContext(headerViewHolder.context)) {
                // Lower-casing first means a URL ending in ".GIF" is still tested as ".gif".
                String catchPicUrlTemp = bannerUrl.toLowerCase(Locale.getDefault());
                if (StringUtils.endsWith(catchPicUrlTemp, ".gif", false)) {
                    Glide.with(headerViewHolder.context).asGif().load(bannerUrl).into(headerViewHolder.bannerImage);
                } else {
                    Glide.with(headerViewHolder.context).load(bannerUrl).into(headerViewHolder.bannerImage);
                }
            }
            // Set once here, so the label keeps the count that was current when this header was
            // created.
            headerViewHolder.diamondCountLabel.setText(String.valueOf(diamondCount));
            result = headerViewHolder;
        } else if (viewType == 2) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.layout_module_event_detail_item_footer, parent, false);
            FooterViewHolder footerViewHolder = new FooterViewHolder(context, itemView);
            // The footer image is loaded only when a URL is set and ActivityUtils accepts the
            // holder's context; otherwise the layout's image stays.
            if (footerImageUrl != null && ActivityUtils.isValidContext(footerViewHolder.context)) {
                Glide.with(footerViewHolder.context).load(footerImageUrl).into(footerViewHolder.footerImage);
            }
            result = footerViewHolder;
        } else {
            View itemView = LayoutInflater.from(context).inflate(R.layout.layout_module_event_detail_item, parent, false);
            TaskViewHolder taskViewHolder = new TaskViewHolder(context, itemView);
            // Styling is applied once per created holder; recycled rows keep the colors and gift
            // image they were created with.
            if (giftImageUrl != null) {
                if (ActivityUtils.isValidContext(taskViewHolder.context)) {
                    Glide.with(taskViewHolder.context)
                            .load(giftImageUrl)
                            .into(taskViewHolder.giftIcon);
                }
            }
            if (partTextColor != null) {
                int customTextColor = Color.parseColor(partTextColor);
                taskViewHolder.partLabel.setTextColor(customTextColor);
            }

            if (partBackgroundColor != null) {
                int customBackgroundColor = Color.parseColor(partBackgroundColor);
                // A tint list is used so the label's background shape stays and only its color
                // changes.
                taskViewHolder.partLabel.setBackgroundTintList(ColorStateList.valueOf(customBackgroundColor));
            }

            if (titleTextColor != null) {
                int titleColor = Color.parseColor(titleTextColor);
                taskViewHolder.titleLabel.setTextColor(titleColor);
            }
            if (descriptionTextColor != null) {
                int descriptionColor = Color.parseColor(descriptionTextColor);
                taskViewHolder.descriptionLabel.setTextColor(descriptionColor);
            }
            result = taskViewHolder;
        }
        return result;
    }

    @Override
    public int getItemCount() {
        groups.size();
        // One header row and one footer row around the groups.
        return groups.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // With three groups the count is 5: position 0 gives 0, position 4 gives 2, and positions
        // 1 to 3 give 1. With no groups position 1 is already the footer.
        if (position == 0) {
            return 0;
        } else if (position == getItemCount() - 1) {
            return 2;
        }
        return 1;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        // Restarts the blink of a task row coming back on screen, unless its position is in
        // animatedPositions or the blink is already running; the animator's end listener only
        // repeats while the row is attached, so this restarts it after scrolling.
        if (holder instanceof TaskViewHolder && !animatedPositions.contains(holder.getAdapterPosition())
                && !((TaskViewHolder) holder).blinkAnimator.isStarted()) {
            ((TaskViewHolder) holder).blinkAnimator.start();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder rawViewHolder, int position) {

        // Header and footer get all their content in onCreateViewHolder, so binding does nothing
        // for them.
        if (!(rawViewHolder instanceof TaskViewHolder)) {
            return;
        }
        Group group = null;
        try {
            // A position with no group leaves group null and the method returns, so the holder
            // keeps whatever it showed before.
            group = groups.get(position - 1);
        } catch (IndexOutOfBoundsException e) {
        }
        if (group == null) {
            return;
        }
        TaskViewHolder viewHolder = (TaskViewHolder)rawViewHolder;
        // Cached preview times belong to the group this holder showed last.
        if (viewHolder.coloringTasks != group.getColoringList()) {
            // The test compares list instances, not contents, so a holder reused for a different
            // group forgets its cached file times and reloads every local preview.
            viewHolder.previewTimestamps.clear();
        }
        LinkedHashSet<Integer> enablePosition = this.enablePositions;
        // The part number is the adapter position, which is the group index plus one, so the first
        // group reads as part 1.
        viewHolder.partLabel.setText(viewHolder.context.getString(R.string.module_event_detail_part,position));
        viewHolder.titleLabel.setText(group.getName());
        viewHolder.descriptionLabel.setText(group.getBrief());


        // Open time is in seconds and is compared with the current time in seconds. A group opens
        // once now is at or past its open time and it has at least one task; otherwise the
        // not-open panel shows its open date.
        if (TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) >= group.getOpenTime() && group.getTaskCount() > 0) {
            viewHolder.notOpenContainer.setVisibility(View.GONE);
            viewHolder.tasksContainer.setVisibility(View.VISIBLE);
            List<PaintingTaskBrief> coloringTasks = group.getColoringList();
            // A null coloring list leaves the six cards as the last bind set them.
            if (coloringTasks != null) {
                int index = 0;
                // Card slot i shows task i; slots past the list end are hidden.
                for (ConstraintLayout collection : viewHolder.taskCards) {
                    int currentIndex = index++;
                    ConstraintLayout view = collection;
                    if (currentIndex >= coloringTasks.size()) {
                        // A slot past the end becomes INVISIBLE only when it is odd and equals the
                        // list size, keeping its space beside the last card. With 3 tasks slot 3
                        // is INVISIBLE and slots 4 and 5 are GONE; with 4 tasks slot 4 is even and
                        // every empty slot is GONE.
                        if (currentIndex % 2 != 1 || currentIndex != coloringTasks.size()) {
                            view.setVisibility(View.GONE);
                        } else {
                            view.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        view.setVisibility(View.VISIBLE);
                        PaintingTaskBrief task = coloringTasks.get(currentIndex);
                        // Each card's children are looked up again on every bind; the ones checked
                        // for null may be absent from the card layout.
                        AppCompatImageView ivLoading = view.findViewById(R.id.animation_view);
                        AppCompatImageView ivPreview = view.findViewById(R.id.iv_preview);
                        AppCompatImageView ivTag = view.findViewById(R.id.iv_tag);
                        AppCompatImageView ivDoneLabel = view.findViewById(R.id.iv_done_label);
                        AppCompatImageView ivVideoAd = view.findViewById(R.id.iv_video_ad);
                        AppCompatImageView ivCollect = view.findViewById(R.id.iv_collect);
                        ConstraintLayout clDiamondContainer = view.findViewById(R.id.cl_diamond_container);
                        AppCompatTextView tvDiamondCount = view.findViewById(R.id.tv_diamond_count);
                        AppCompatImageView ivNew = view.findViewById(R.id.iv_new);
                        AppCompatImageView ivMusic = view.findViewById(R.id.iv_music);
                        ShimmerFrameLayout newShimmerLayout = view.findViewById(R.id.new_shimmer_layout);
                        AppCompatImageView ivNewTagShimmer = view.findViewById(R.id.iv_new_tag_shimmer);
                        ivPreview.setClipToOutline(true);
                        ivTag.setClipToOutline(true);
                        if (ivNew != null) {
                            ivNew.setVisibility(task.isNew() ? View.VISIBLE : View.GONE);
                            if (task.isNew()) {
                                // On devices that are not low-end, the shimmer layer takes ivNew's
                                // padding and margins so it lines up over the badge, and its image
                                // copies the badge drawable; low-end devices get the plain badge
                                // only.
                                if (!PaintingApplication.Companion.isLowEndDevice()) {
                                    if (newShimmerLayout != null) {
                                        newShimmerLayout.setVisibility(View.VISIBLE);
                                    }
                                    if (newShimmerLayout != null) {
                                        newShimmerLayout.setPadding(ivNew.getPaddingLeft(),ivNew.getPaddingTop(),ivNew.getPaddingRight(),ivNew.getPaddingBottom());
                                    }
                                    ViewGroup.LayoutParams layoutParamsTag = ivNew.getLayoutParams();
                                    ViewGroup.MarginLayoutParams marginsTag = layoutParamsTag instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParamsTag : null;


                                    ViewGroup.LayoutParams layoutParamsShimmer = newShimmerLayout != null ? newShimmerLayout.getLayoutParams() : null;
                                    ViewGroup.MarginLayoutParams marginsShimmer = layoutParamsShimmer instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParamsShimmer : null;
                                    // Margins are copied only when both views use
                                    // MarginLayoutParams; otherwise the shimmer keeps its own
                                    // margins.
                                    if (marginsTag != null && marginsShimmer != null) {
                                        marginsShimmer.setMargins(marginsTag.leftMargin,marginsTag.topMargin,marginsTag.rightMargin,marginsTag.bottomMargin);
                                        if (newShimmerLayout != null) {
                                            newShimmerLayout.setLayoutParams(marginsShimmer);
                                        }
                                    }
                                    if (newShimmerLayout != null)
                                    newShimmerLayout.startShimmer();
                                    if (ivNewTagShimmer != null) {
                                        ivNewTagShimmer.setVisibility(View.VISIBLE);
                                    }
                                    if (ivNewTagShimmer != null) {
                                        ivNewTagShimmer.setImageDrawable(ivNew.getDrawable());
                                    }
                                } else {
                                    if (newShimmerLayout != null) {
                                        newShimmerLayout.setVisibility(View.GONE);
                                    }
                                    if (newShimmerLayout != null) {
                                        newShimmerLayout.stopShimmer();
                                    }
                                    if (ivNewTagShimmer != null) {
                                        ivNewTagShimmer.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                // Not-new tasks stop and hide the shimmer so a recycled card does
                                // not keep animating an old badge.
                                if (newShimmerLayout != null) {
                                    newShimmerLayout.setVisibility(View.GONE);
                                    newShimmerLayout.stopShimmer();
                                }
                                if (ivNewTagShimmer != null) {
                                    ivNewTagShimmer.setVisibility(View.GONE);
                                }
                            }
                        }
                        if (ivMusic != null) {
                            ivMusic.setVisibility(task.getMusic() != null ? View.VISIBLE : View.GONE);
                        }

                        String checkFreshPreview = PaintingTask.Companion.getPreviewPath(viewHolder.context, task.getId());
                        String checkOriginalPreview = PaintingTask.Companion.getContourImagePath(viewHolder.context, task.getId());
                        // Picks the local preview file: the fresh preview when its path is
                        // non-empty and the file exists, else the contour image under the same
                        // conditions, else null.
                        String originalPreview = !TextUtils.isEmpty(checkFreshPreview) && MiscUtils.fileExists(checkFreshPreview) ? checkFreshPreview : !TextUtils.isEmpty(checkOriginalPreview) && MiscUtils.fileExists(checkOriginalPreview) ? checkOriginalPreview : null;
                        View previewView;
                        // Three cases set the preview: a finished task loads its finished preview,
                        // falling back to getPreview(false, true); a task with a local file loads
                        // that file; any other task gets the blind drawable or its remote preview.
                        if (task.getExecuteStatus() == ExecuteStatus.Done) {
                            String s = task.getPreviewFinish();
                            if (s == null) {
                                s = task.getPreview(false, true);
                            }
                            viewHolder.loadPreview(ivPreview, ivLoading, s, enablePosition);
                            enablePosition.add(currentIndex);
                            previewView = ivPreview;
                        } else if (originalPreview != null) {
                            long downloadedTime = new File(originalPreview).lastModified();
                            // The file's last-modified time is cached per path. When it matches
                            // the cache nothing is reloaded; for example cached 1000 and file 1000
                            // skip, but a file rewritten with time 2000 loads again.
                            Long cashedTime = (Long)viewHolder.previewTimestamps.get(originalPreview);
                            if (cashedTime == null || cashedTime != downloadedTime) {
                                viewHolder.previewTimestamps.put(originalPreview, downloadedTime);
                                ivLoading.setVisibility(View.VISIBLE);

                                if (ActivityUtils.isValidContext(ivPreview.getContext())) {
                                    ivPreview.post(new DelayedCallRunner(ivPreview, originalPreview, 5, ivLoading));
                                }

                                // The slot is enabled only when a load is posted here; when the
                                // time matches, the slot keeps whatever state the shared set
                                // already has.
                                enablePosition.add(currentIndex);
                            }
                            previewView = ivPreview;
                        } else {
                            if (task.isBlind()) {
                                // Blind tasks get a fixed drawable with no loading indicator.
                                ivPreview.setImageResource(R.drawable.img_blind_preview);
                                ivLoading.setVisibility(View.GONE);
                                enablePosition.add(currentIndex);
                            } else {
                                String path = task.getPreview(false,true);
                                viewHolder.loadPreview(ivPreview, ivLoading,path,  enablePosition);
                                enablePosition.add(currentIndex);
                            }
                            previewView = ivPreview;

                            // On devices that are not low-end, a task with a GIF preview also gets
                            // that path posted to the same view after its still preview.
                            if (!PaintingApplication.Companion.isLowEndDevice()) {
                                String filePath = task.getGifPreview();
                                if (filePath != null) {
                                    filePath = task.getGifPreview();
                                    if (ActivityUtils.isValidContext(ivPreview.getContext())) {
                                        ivLoading.setVisibility(View.VISIBLE);
                                        if (filePath != null) {
                                            ivPreview.post(new DelayedCallRunner(ivPreview, filePath, 5, ivLoading));
                                        }
                                    }
                                }
                            }
                        }

                        String gifPath = PaintingTask.Companion.getAnimGif(viewHolder.context,task.getId());
                        // Finished tasks with an animation file on disk post it to the preview
                        // view after the still preview.
                        if (task.getExecuteStatus() == ExecuteStatus.Done && MiscUtils.fileExists(gifPath)) {
                            if (ActivityUtils.isValidContext(previewView.getContext())) {
                                previewView.post(new DelayedCallRunner(previewView, gifPath, 5, ivLoading));
                            }
                        }

                        // The done label shows full progress for finished tasks, is hidden in
                        // low-memory mode, and otherwise shows the task's percentage.
                        if (task.getExecuteStatus() == ExecuteStatus.Done) {
                            TaskViewHolder.setDownloadProgress(ivDoneLabel, 100);
                        } else if (FeatureFlags2.isLowMemoryMode()) {
                            ivDoneLabel.setVisibility(View.GONE);
                        } else {
                            TaskViewHolder.setDownloadProgress(ivDoneLabel, task.getPercentage());
                        }

                        if (task.getExecuteStatus() != ExecuteStatus.Done) {
                            // The subscript picks a tag drawable; any value not listed, and every
                            // finished task, hides the tag. Value -8 shows the music mark only
                            // when PlaybackGate allows playback.
                            switch (task.getSubScript()) {
                                case -8 -> {
                                    int iconId = Mp3Player.PlaybackGate.shouldPlay() ? R.drawable.img_mark_music : 0;
                                    TaskViewHolder.setTagIcon(ivTag, iconId);
                                }
                                case -1 -> TaskViewHolder.setTagIcon(ivTag, R.drawable.tag_new);
                                case 2 -> TaskViewHolder.setTagIcon(ivTag, R.drawable.tag_hot);
                                case 3 -> TaskViewHolder.setTagIcon(ivTag, R.drawable.tag_special);
                                case 4 -> TaskViewHolder.setTagIcon(ivTag, R.drawable.tag_wallpaper);
                                case 5 -> TaskViewHolder.setTagIcon(ivTag, R.drawable.tag_featured);
                                case 6 -> TaskViewHolder.setTagIcon(ivTag, R.drawable.tag_vip);
                                case 7 -> TaskViewHolder.setTagIcon(ivTag, R.drawable.tag_gift);
                                case 9 -> TaskViewHolder.setTagIcon(ivTag, R.drawable.tag_animated);
                                case 10-> TaskViewHolder.setTagIcon(ivTag, R.drawable.tag_blend);
                                case 11-> TaskViewHolder.setTagIcon(ivTag, R.drawable.tag_mystery);
                                default -> TaskViewHolder.setTagIcon(ivTag, 0);
                            }
                        } else {
                            TaskViewHolder.setTagIcon(ivTag, 0);
                        }
                        // Video-ad and diamond-price overlays are always hidden on these cards.
                        ivVideoAd.setVisibility(View.GONE);

                        clDiamondContainer.setVisibility(View.GONE);
                        // Called on every bind of a filled card, so a card scrolled back into view
                        // is recorded again.
                        Analytics.Tracker.recordView(task.getId());
                    }
                }
            }

        } else {

            viewHolder.notOpenContainer.setVisibility(View.VISIBLE);
            viewHolder.tasksContainer.setVisibility(View.GONE);
            // The not-open panel shows the open date from getTime, while the task cards are
            // hidden.
            viewHolder.updateTimeText.setText(getTime(group.getOpenTime()));
        }
        // Stored after binding, even for a closed group, so the next bind can tell whether this
        // holder changed groups.
        viewHolder.coloringTasks = group.getColoringList();
        if (!FeatureFlags2.isCacheWarmup()) {
            // The medium title typeface is applied only when cache warmup is off.
            viewHolder.titleLabel.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        }

        // animatedPositions is keyed by adapter position, so the same number that gave the part
        // label decides the gift state.
        if (animatedPositions.contains(position)) {
            viewHolder.blinkAnimator.cancel();
            viewHolder.giftIcon.setVisibility(View.GONE);
            viewHolder.giftRewardContainer.setVisibility(View.GONE);
        } else {
            viewHolder.blinkAnimator.start();
            viewHolder.giftIcon.setVisibility(View.VISIBLE);
            // The gift shows or hides what the part rewards.
            viewHolder.giftIcon.setOnClickListener(v -> viewHolder.giftRewardContainer.setVisibility(
                    viewHolder.giftRewardContainer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        }

        // Every callback reads the adapter's listener at call time and drops the event when it is
        // null; onTaskViewClick always forwards true as its flag.
        EventDetailListener adapterListener = new EventDetailListener() {
            @Override
            public void onTaskClick(@NonNull PaintingTaskBrief task) {
                if (listener != null) {
                    listener.onTaskClick(task);
                }
            }

            @Override
            public void onTaskPreviewReady(int[] groupTask, @NonNull PaintingTaskBrief task, Bitmap preview, boolean isNew) {
                if (listener != null) {
                    listener.onTaskPreviewReady(groupTask,task, preview,isNew );
                }
            }

            @Override
            public void onBannerClick() {
                if (listener != null) {
                    listener.onBannerClick();
                }
            }

            @Override
            public void onDiamondAddClick() {
                if (listener != null) {
                    listener.onDiamondAddClick();
                }
            }

            @Override
            public void onTaskViewClick(View view, boolean isTaskVisible) {
                if(listener != null) {
                    listener.onTaskViewClick(view, true);
                }
            }

        };

        // Captured by the handlers below, so they keep using this set instance even if the field
        // is replaced later.
        LinkedHashSet<Integer> enablePosition1 = this.enablePositions;
        List<PaintingTaskBrief> tasks = viewHolder.coloringTasks;
        if (tasks != null) {
            int index = 0;
            for (ConstraintLayout collection : viewHolder.taskCards) {
                int currentIndex = index++;
                ConstraintLayout taskCardContainer = (ConstraintLayout) collection;
                // The click takes the task at the card's slot without a range check; cards past
                // the list end were hidden by the loop above.
                taskCardContainer.setOnClickListener(v -> adapterListener.onTaskClick(tasks.get(currentIndex)));
                // The same kind of listener is set on each pass, so the last one set stays.
                viewHolder.notOpenContainer.setOnClickListener(new ActionClickListener(adapterListener, 11));
                // With the premium pass flag on, no press or long-press handlers are set in this
                // bind.
                if (!FeatureFlags2.isHasPremiumPass()) {
                    // A card whose preview is in place presses down on touch; the touch goes on to
                    // the click handlers.
                    taskCardContainer.setOnTouchListener((v, event) -> {
                        if (enablePosition1.contains(currentIndex) && event.getAction() == MotionEvent.ACTION_DOWN) {
                            // Shrinks the card to 90% around its center over 300 ms; without
                            // fillAfter the card returns to full size when the animation ends.
                            ScaleAnimation press = new ScaleAnimation(1f, 0.9f, 1f, 0.9f,
                                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                            press.setDuration(300L);
                            v.startAnimation(press);
                        }
                        return false;
                    });
                    // A long press on such a card hands its preview, where it stands on screen, to
                    // the listener.
                    taskCardContainer.setOnLongClickListener(v -> {
                        // Slots never enabled or past the list end return false, so the long press
                        // is not consumed.
                        if (!enablePosition1.contains(currentIndex) || currentIndex >= tasks.size()) {
                            return false;
                        }
                        AppCompatImageView preview = taskCardContainer.findViewById(R.id.iv_preview);
                        int[] location = new int[2];
                        preview.getLocationOnScreen(location);
                        // The bitmap is null whenever the preview drawable is not a
                        // BitmapDrawable.
                        Bitmap bitmap = preview.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) preview.getDrawable()).getBitmap() : null;
                        PaintingTaskBrief task = tasks.get(currentIndex);
                        // The screen location goes out in the int-array argument and the blind
                        // flag in the last one.
                        adapterListener.onTaskPreviewReady(location, task, bitmap, task.isBlind());
                        return true;
                    });
                }
            }
        }
    }

    // The timestamp is in seconds.
    private String getTime(long timestamp) {
        // Calendar.getInstance uses the default time zone and locale, so the same timestamp can
        // read as a different day on another device.
        Calendar calendar = Calendar.getInstance();
        // Seconds become milliseconds; the multiply is done in long, so large timestamps do not
        // wrap.
        calendar.setTimeInMillis(timestamp * 1000);
        String day = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        // Calendar months start at 0, so 1 is added; month index 0 becomes "1" and then "01".
        String month = String.valueOf(calendar.get(Calendar.MONTH) + 1);
        String year = String.valueOf(calendar.get(Calendar.YEAR));
        // Day and month are padded to two digits, so day 7 becomes "07", and the result reads
        // year-month-day.
        day = day.length() == 1 ? "0" + day : day;
        month = month.length() == 1 ? "0" + month : month;
        year = year.length() == 1 ? "0" + year : year;
        return year + "-" + month + "-" + day;
    }

    /**
     * Holds the header's banner image and diamond label; the add-diamond button is shown only when
     * FeatureFlags.iabDiamond is true, and its click goes through ViewClickDispatcher with this
     * holder.
     */
    public static final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final Context context;
        public final EventDetailListener listener;
        public final AppCompatImageView bannerImage;
        public final AppCompatTextView diamondCountLabel;

        public HeaderViewHolder(@NonNull View itemView, @NonNull Context context, EventDetailListener listener) {
            super(itemView);
            this.context = context;
            this.listener = listener;
            View findViewById = itemView.findViewById(R.id.iv_banner);
            this.bannerImage = (AppCompatImageView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.cl_diamond_add_container);
            ConstraintLayout diamondAddContainer = (ConstraintLayout) findViewById2;
            View findViewById3 = itemView.findViewById(R.id.tv_diamond_count);
            AppCompatTextView textView = (AppCompatTextView) findViewById3;
            this.diamondCountLabel = textView;
            Boolean bool = FeatureFlags.iabDiamond;
            diamondAddContainer.setVisibility(bool ? View.VISIBLE : View.GONE);
            diamondAddContainer.setOnClickListener(new ViewClickDispatcher(this, 20));
        }
    }

    /**
     * Holds one part row: its labels, gift and reward panels, the not-open panel, the six task
     * cards and the blink animator, plus the coloring list and preview file times from its last
     * bind.
     */
    public static final class TaskViewHolder extends RecyclerView.ViewHolder {
        public final Context context;
        public final AppCompatTextView partLabel;
        public final AppCompatTextView titleLabel;
        public final AppCompatTextView descriptionLabel;
        public final AppCompatImageView giftIcon;
        public final ConstraintLayout giftRewardContainer;
        public final ConstraintLayout notOpenContainer;
        public final AppCompatTextView updateTimeText;
        public final ConstraintLayout tasksContainer;
        /**
         * Slots follow cl_task_1 to cl_task_6 in order, so slot index equals the index in the
         * coloring list.
         */
        public final List<ConstraintLayout> taskCards;
        public final ValueAnimator blinkAnimator;
        public List<PaintingTaskBrief> coloringTasks;
        public final Handler handler;
        public final RunnableDispatcher refreshRunnable;
        /**
         * Maps a local preview path to the file's last-modified time at its last load; cleared
         * when the holder binds another group's list.
         */
        public final LinkedHashMap<String, Long> previewTimestamps;

        public TaskViewHolder(@NonNull Context context, @NonNull View itemView) {
            super(itemView);
            this.handler = new Handler();
            this.refreshRunnable = new RunnableDispatcher(this, 9);
            this.previewTimestamps = new LinkedHashMap<>();
            this.context = context;
            View findViewById = itemView.findViewById(R.id.tv_part);
            this.partLabel = (AppCompatTextView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.tv_title);
            this.titleLabel = (AppCompatTextView)findViewById2;
            View findViewById3 = itemView.findViewById(R.id.tv_description);
            AppCompatTextView textView = (AppCompatTextView) findViewById3;
            this.descriptionLabel = textView;
            View findViewById4 = itemView.findViewById(R.id.iv_gift);
            this.giftIcon = (AppCompatImageView) findViewById4;
            View findViewById5 = itemView.findViewById(R.id.cl_gift_reward);
            this.giftRewardContainer = (ConstraintLayout) findViewById5;
            View findViewById6 = itemView.findViewById(R.id.cl_not_open);
            this.notOpenContainer = (ConstraintLayout) findViewById6;
            View findViewById7 = this.notOpenContainer.findViewById(R.id.tv_update_time_value);
            this.updateTimeText = (AppCompatTextView) findViewById7;
            View findViewById8 = itemView.findViewById(R.id.cl_tasks_container);

            this.tasksContainer = (ConstraintLayout) findViewById8;
            this.taskCards = CoroutineBuilders.listOf(new ConstraintLayout[]{(ConstraintLayout)itemView.findViewById(R.id.cl_task_1), (ConstraintLayout)itemView.findViewById(R.id.cl_task_2), (ConstraintLayout)itemView.findViewById(R.id.cl_task_3), (ConstraintLayout)itemView.findViewById(R.id.cl_task_4), (ConstraintLayout)itemView.findViewById(R.id.cl_task_5), (ConstraintLayout)itemView.findViewById(R.id.cl_task_6)});

            // Values run 0 to 1 to 0 to 1 to 0, two pulses in 800 ms after a 5 s start delay;
            // AnimatorUpdateDispatcher gets each step.
            ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F, 0.0F, 1.0F, 0.0F);
            animator.addUpdateListener(new AnimatorUpdateDispatcher(this, 5));
            // Each blink that ends by itself while the row is on screen starts again after its
            // delay; a cancelled one stays off.
            animator.addListener(new AnimatorListenerAdapter() {
                // Android calls onAnimationEnd after onAnimationCancel, so this flag is what keeps
                // a cancelled blink from restarting.
                private boolean cancelled;

                @Override
                public void onAnimationStart(Animator animation) {
                    // Reset on each start so one cancel does not block later restarts.
                    cancelled = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    cancelled = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!cancelled && itemView.isAttachedToWindow()) {
                        // start() applies the 5 s start delay again, so repeated blinks stay 5 s
                        // apart.
                        animation.start();
                    }
                }
            });
            animator.setDuration(800L);
            animator.setStartDelay(5000L);
            this.blinkAnimator = animator;
        }

        /**
         * A resource id of 0 hides the tag; any other id shows it with that image.
         */
        public static void setTagIcon(AppCompatImageView view, @DrawableRes int iconResId) {
            if (iconResId != 0) {
                view.setVisibility(View.VISIBLE);
                view.setImageResource(iconResId);
            } else {
                view.setVisibility(View.GONE);
            }
        }

        /**
         * A ProgressImageView is always shown with the given progress; a plain image view shows
         * only at 100 or more. So a plain view at 40 is hidden, while a ProgressImageView at 40
         * shows 40.
         */
        public static void setDownloadProgress(AppCompatImageView view, int progress) {
            if (progress >= 100 || (view instanceof ProgressImageView)) {
                view.setVisibility(View.VISIBLE);
                ProgressImageView downloadView = view instanceof ProgressImageView ? (ProgressImageView) view : null;
                if (downloadView != null) {
                    downloadView.setProgress(progress);
                }
            } else {
                view.setVisibility(View.GONE);
            }
        }

        /**
         * Shows the loading view and posts the load to the image view. When ActivityUtils rejects
         * the context, nothing is posted and the loading view stays visible.
         */
        public final void loadPreview(AppCompatImageView imageView, AppCompatImageView loadingView, String path, LinkedHashSet<Integer> enablePosition) {
            loadingView.setVisibility(View.VISIBLE);
            if (!ActivityUtils.isValidContext(imageView.getContext())) {
                return;
            }
            imageView.post(new DelayedCallRunner(imageView, path, 5, loadingView));
        }
    }

    /**
     * Holds the footer image; its picture is loaded in onCreateViewHolder, not on bind.
     */
    public static final class FooterViewHolder extends RecyclerView.ViewHolder {
        public final Context context;
        public final AppCompatImageView footerImage;

        public FooterViewHolder(@NonNull Context context, @NonNull View itemView) {
            super(itemView);
            this.context = context;
            View findViewById = itemView.findViewById(R.id.iv_footer);
            this.footerImage = (AppCompatImageView) findViewById;
        }
    }
}
