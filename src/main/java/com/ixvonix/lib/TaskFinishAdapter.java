/*
 * Extends the painting task list adapter by placing a finish card row above the parent's task
 * rows. In layouts other than type 1, a recommend header follows the card, an optional banner-ad
 * row comes next, and a footer closes the list. getItemCount, getItemViewType and getItem share
 * one offset scheme driven by showFinishCard, layoutType and hasSpecialTask, so a change to one
 * must be matched in the others. onCreateViewHolder builds the added rows and passes every other
 * view type to the parent. The finish card view is inflated once and reused; its owner reaches
 * into it with findHeaderView and receives FinishCallback events.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.coloring.book.paint.by.number.sing2.R;
import com.norsalix.art.PaintingApplication;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.Objects;

public final class TaskFinishAdapter extends PaintingTaskListAdapter {

    /**
     * View types for the added rows; onCreateViewHolder hands any other type to the parent
     * adapter.
     */
    private static final int TYPE_FINISH_CARD_TOP = 8;
    private static final int TYPE_FINISH_RECOMMEND_HEADER = 9;
    private static final int TYPE_FINISH_CARD_FOOTER = 10;
    private static final int TYPE_FINISH_BANNER_AD = 28;

    /**
     * Used to inflate rows and to read resources, display metrics and the package name.
     */
    public final Context context4;

    public final String themeName;
    /**
     * The shared finish card view, inflated on the first top-row request and handed to every later
     * top-row holder; it is null until then.
     */
    public View finishView;
    /**
     * Notified when the finish card is first inflated and when its arrow is clicked. Set it before
     * the top row is created, because each holder captures it when built.
     */
    public FinishCallback listener;

    public final boolean canFinish;

    /**
     * 1 drops the recommend header and footer rows, sizes the finish card to the screen and
     * changes the border layout; any other value uses the full row set.
     */
    public final int layoutType;
    /**
     * Holds the constructor's canFinish argument. When it is false, or the parent has no items,
     * the list is only the finish card.
     */
    public final boolean showFinishCard;

    public TaskFinishAdapter(String themeName, @NonNull Context context, boolean canFinish, int layoutType) {
        super(context, false, (Boolean) FeatureFlags.listStyleFlag.getValue(), false, false, true, 0, false, 0,
                null, false, false, false, !FeatureFlags2.isPushNotifications());
        this.context4 = context;
        this.layoutType = layoutType;
        this.showFinishCard = canFinish;
        this.themeName = themeName;

        // This field, returned by isRecommendMode, is fixed at true; the canFinish argument is
        // kept in showFinishCard instead.
        this.canFinish = true;
    }

    @Override
    public final boolean isStaggered() {
        return false;
    }

    @Override
    public final boolean isRecommendMode() {
        return canFinish;
    }

    @Override
    public final boolean shouldShowFinishCard() {
        // Reads the same flag that onBindViewHolder checks before hiding the banner ad row.
        return FeatureFlags.shouldHideBannerAd();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The parent binds first, so the visibility changes below override its state for these
        // rows.
        super.onBindViewHolder(viewHolder, position);

        if (viewHolder instanceof FinishBannerHolder) {
            FinishBannerHolder finishBannerHolder = ((FinishBannerHolder) viewHolder);
            // The arrow is shown only under the same condition that makes getItemCount add task
            // rows.
            boolean showCardFooter = showFinishCard && super.getItemCount() > 0;
            if (finishBannerHolder.container != null)
                finishBannerHolder.container.setVisibility(showCardFooter ? View.VISIBLE : View.GONE);
        } else if (viewHolder instanceof FinishedViewHolder) {
            // Outside layout 1, odd positions show the start border and start space, while even
            // positions show the end border and end space; position 3, for example, shows the
            // start side.
            if (layoutType != 1) {
                FinishedViewHolder finishedViewHolder = ((FinishedViewHolder) viewHolder);
                boolean isEven = position % 2 != 0;
                if (finishedViewHolder.getIvStartBorder() != null)
                    finishedViewHolder.getIvStartBorder().setVisibility(isEven ? View.VISIBLE : View.GONE);
                if (finishedViewHolder.getSpaceStart() != null)
                    finishedViewHolder.getSpaceStart().setVisibility(isEven ? View.VISIBLE : View.GONE);
                if (finishedViewHolder.getIvEndBorder() != null)
                    finishedViewHolder.getIvEndBorder().setVisibility(isEven ? View.GONE : View.VISIBLE);
                if (finishedViewHolder.getSpaceEnd() != null)
                    finishedViewHolder.getSpaceEnd().setVisibility(isEven ? View.GONE : View.VISIBLE);
            } else {
                // Layout 1 hides both borders and alternates only the spacers: even positions get
                // start spacing and odd ones end spacing.
                FinishedViewHolder finishedViewHolder = ((FinishedViewHolder) viewHolder);
                boolean isEven = position % 2 == 0;
                if (finishedViewHolder.getIvStartBorder() != null)
                    finishedViewHolder.getIvStartBorder().setVisibility(View.GONE);
                if (finishedViewHolder.getIvEndBorder() != null)
                    finishedViewHolder.getIvEndBorder().setVisibility(View.GONE);
                if (finishedViewHolder.getSpaceStart() != null)
                    finishedViewHolder.getSpaceStart().setVisibility(isEven ? View.VISIBLE : View.GONE);
                if (finishedViewHolder.getSpaceEnd() != null)
                    finishedViewHolder.getSpaceEnd().setVisibility(isEven ? View.GONE : View.VISIBLE);
            }

        } else if (viewHolder instanceof FinishAdHolder) {
            // 控制广告
            FinishAdHolder adHolder = (FinishAdHolder) viewHolder;
            // The ad row keeps its bound state unless the hide flag is on and layoutType is 1; in
            // that case the whole row and its close button are hidden.
            if (!FeatureFlags.shouldHideBannerAd() || layoutType != 1) {
                return;
            }
            if (adHolder.adContainer != null) {
                adHolder.adContainer.setVisibility(View.GONE);
            }
            if (adHolder.closeButton != null) {
                adHolder.closeButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final int getItemCount() {
        // Example with 5 parent items: outside layout 1 this gives 5 + 2 + 1 = 8 rows, or 9 with
        // the banner; layout 1 gives 6, or 7 with the banner.
        if (showFinishCard && super.getItemCount() > 0) {
            if (layoutType == 1) {
                return super.getItemCount() + 1 + (hasSpecialTask() ? 1 : 0);
            }
            return super.getItemCount() + 2 + (hasSpecialTask() ? 2 : 1);
        }
        // With showFinishCard off or no parent items, only the finish card row remains.
        return 1;
    }

    @Override
    public final int getItemViewType(int position) {
        // Layout 1 has no header or footer: position 0 is the card and position 1 is the banner
        // when hasSpecialTask holds.
        if (layoutType == 1) {
            if (position == 0) {
                return TYPE_FINISH_CARD_TOP;
            } else if (hasSpecialTask() && position == 1) {
                return TYPE_FINISH_BANNER_AD;
            } else {
                return super.getItemViewType(position);
            }
        }
        if (position == 0) {
            return TYPE_FINISH_CARD_TOP;
        } else if (position == 1) {
            return TYPE_FINISH_RECOMMEND_HEADER;
        } else if (hasSpecialTask() && position == 2) {
            return TYPE_FINISH_BANNER_AD;
        } else {
            // The footer is always the last row. With 5 parent items and the banner, the count is
            // 9, so position 8 is the footer and positions 3 to 7 are task rows.
            if (position == getItemCount() - 1) {
                return TYPE_FINISH_CARD_FOOTER;
            } else {
                return super.getItemViewType(position);
            }
        }
    }

    @Override
    public final PaintingTaskBrief getItem(int position) {
        // Each offset subtracts the rows placed before the first task row, matching
        // getItemViewType; outside layout 1 with the banner, position 3 maps to parent item 0.
        if (showFinishCard && super.getItemCount() > 0) {
            if (layoutType == 1) {
                if (hasSpecialTask()) {
                    return super.getItem(position - 2);
                } else {
                    return super.getItem(position - 1);
                }
            } else {
                if (hasSpecialTask()) {
                    return super.getItem(position - 3);
                } else {
                    return super.getItem(position - 2);
                }
            }

        } else {
            // When the added rows are off, the only row is the finish card, so there is no task
            // item to return.
            return null;
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_FINISH_BANNER_AD:
                View bannerView = FileUtils.inflateView(
                        context4, R.layout.layout_finish_banner_ad, parent, false,
                        "from(context).inflate(resId, parent, false)"
                );
                return new FinishAdHolder(bannerView);
            case TYPE_FINISH_CARD_TOP:
                // The card is inflated only once and later requests reuse finishView, so
                // onViewInflated fires only after the first inflation.
                if (this.finishView == null) {
                    int layoutRes;
                    if (layoutType == 1) {
                        layoutRes = R.layout.layout_wallpaper_task_finished_with_scroll_down;
                    } else if (Objects.equals(themeName, "Easter")) {
                        layoutRes
                                = R.layout
                                .layout_task_finished_with_scroll_down_greeting_card;
                    } else {
                        layoutRes = PaintingApplication.Companion.getRecommendFlag()
                                ? R.layout.layout_task_finished_with_scroll_down_simple
                                : R.layout.layout_task_finished_with_scroll_down;
                    }
                    this.finishView = LayoutInflater.from(context4).inflate(
                            layoutRes, parent, false
                    );
                    if (layoutType == 1) {
                        // Layout 1 sets the card's height to the screen height minus dpToPx(224);
                        // if that yields 448 px, a 2000 px screen gives 1552 px. The new height
                        // applies only when the root is a ViewGroup with layout params.
                        int screenHeight = context4.getResources().getDisplayMetrics().heightPixels;
                        ViewGroup.LayoutParams layoutParams = null;

                        if (finishView instanceof ViewGroup) {
                            layoutParams = ((ViewGroup) finishView).getLayoutParams();
                        }
                        if (layoutParams != null) {
                            layoutParams.height = screenHeight - (int) AppUtils.INSTANCE.dpToPx(224.0F);
                        }
                        if (finishView instanceof ViewGroup) {
                            ((ViewGroup) finishView).setLayoutParams(layoutParams);
                        }
                    }
                    if (listener != null) {
                        listener.onViewInflated();
                    }
                }
                // The holder takes whichever listener is set at this moment.
                return new FinishBannerHolder(Objects.requireNonNull(finishView), listener);
            case TYPE_FINISH_RECOMMEND_HEADER:
                View headerView = FileUtils.inflateView(
                        context4, R.layout.layout_finish_recommend_list_header, parent, false,
                        "from(context).inflate(resId, parent, false)"
                );
                return new SimpleViewHolder(headerView);
            case TYPE_FINISH_CARD_FOOTER:
                View footerView = FileUtils.inflateView(
                        context4, R.layout.layout_finish_recommend_list_footer, parent, false,
                        "from(context).inflate(resId, parent, false)"
                );
                return new SimpleViewHolder(footerView);
            default:
                return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public final void registerAdapterDataObserver(@NonNull RecyclerView.AdapterDataObserver observer) {
        // Every observer is wrapped in OffsetAdapterDataObserver before it reaches the parent.
        RecyclerView.AdapterDataObserver adapterDataObserverWrapper = new OffsetAdapterDataObserver(observer);
        super.registerAdapterDataObserver(adapterDataObserverWrapper);
    }

    /**
     * Finds a view inside the finish card by id, or returns null before the card is inflated.
     */
    public final View findHeaderView(int id) {
        return finishView != null ? finishView.findViewById(id) : null;
    }

    public final View findHeaderViewByName(String name) {
        // Looks up the view id by resource name in the app package. Returns null, like
        // findHeaderView, until the card is inflated.
        return finishView != null ?
                finishView.findViewById(context4.getResources().getIdentifier(
                        name,
                        "id",
                        context4.getPackageName()
                ))
                : null;
    }

    // True when free themes are enabled and no listed task has type 6.
    public final boolean hasSpecialTask() {
        // Recomputed on every call by scanning getLocalItems(), so the banner row and every offset
        // move as soon as a type-6 task appears or disappears.
        return AppFlags.freeThemeEnabled
                && getLocalItems().stream()
                .noneMatch(
                        item -> item.getTaskType() == 6
                );
    }

    /** The finish card row; its arrow scrolls down to the recommendations through the listener. */
    public static final class FinishBannerHolder extends RecyclerView.ViewHolder {
        public final View container;

        public FinishBannerHolder(View itemView, FinishCallback listener) {
            super(itemView);
            // If the arrow view is missing or no listener is set, no click handler is attached;
            // onBindViewHolder controls this view's visibility.
            this.container = itemView.findViewById(R.id.iv_arrow);
            if (container != null && listener != null) {
                container.setOnClickListener(v -> listener.onFinishClicked());
            }
        }
    }

    /** The banner ad row under the finish card. */
    public static final class FinishAdHolder extends RecyclerView.ViewHolder {
        public final View adContainer;
        public final View closeButton;

        public FinishAdHolder(View itemView) {
            super(itemView);
            // The whole row serves as the ad container, so hiding it hides everything in the row.
            this.adContainer = itemView;
            this.closeButton = itemView.findViewById(R.id.iv_close);
        }
    }

    /**
     * Implemented by the adapter's owner: onViewInflated runs after the finish card is first
     * inflated, and onFinishClicked runs when its arrow is tapped.
     */
    public interface FinishCallback {
        void onFinishClicked();

        void onViewInflated();
    }
}
