/*
 * Binds a list of painting briefs to RecyclerView rows, with the row layout and holder class fixed
 * for the whole adapter by moduleType. onCreateViewHolder inflates one layout for every row and
 * picks BriefViewHolder or one of its subclasses; onBindViewHolder then fills that holder from
 * briefs at the given position. BannerViewHolder, DesignerViewHolder and EventViewHolder all
 * extend BriefViewHolder, so every row first gets the shared title, progress, diamond price and
 * click handling, and then its subclass-specific part. The diamond price arrives asynchronously
 * through PaintingTaskHelper and uses halvePrice as it stands when the callback runs.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.coloring.book.paint.by.number.sing2.R;
import com.norsalix.art.model.ColorPrice;
import com.norsalix.art.model.Designer;
import com.norsalix.art.model.ModuleBannerPreview;
import com.norsalix.art.model.PaintingTask;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.ItemLoadingView;
import com.norsalix.art.view.SubscribeDesignerButton;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public final class BriefListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used to inflate row layouts and to resolve preview and contour file paths.
     */
    public final Context context;
    /**
     * Selects both the row layout and the holder class in onCreateViewHolder; it is fixed at
     * construction, so all rows of one adapter share one layout.
     */
    public final int moduleType;
    /**
     * Backing list for getItemCount and onBindViewHolder; it is public and final, so callers
     * change it in place and must notify the adapter themselves.
     */
    public final ArrayList<PaintingTaskBrief> briefs;
    public final LinkedHashMap cache;
    /**
     * Read when a row is tapped and captured when a designer row is bound; while it is null, taps
     * on rows do nothing.
     */
    public ItemListener itemListener;
    /**
     * When true, the diamond price shown on each row is halved with integer division, so 41
     * becomes 20.
     */
    public boolean halvePrice;
    /** Ids of the pictures being processed; the screen keeps it current. */
    public Set<String> processingTaskIds = new HashSet<>();
    public static final int DEFAULT_VALUE = 0;

    public BriefListAdapter(final Context context, final int moduleType) {
        super();
        Intrinsics.checkNotNullParameter((Object)context, "context");
        this.context = context;
        this.moduleType = moduleType;
        this.briefs = new ArrayList<PaintingTaskBrief>();
        this.cache = new LinkedHashMap();
    }

    /**
     * Resolves a local image for a brief, preferring the preview file and falling back to the
     * contour image; a path counts only if it is non-empty and the file exists, and null means
     * neither is on disk.
     */
    public final String getPreviewImagePath(final PaintingTaskBrief paintingTaskBrief) {
        final PaintingTask.Companion companion = PaintingTask.Companion;
        final String previewPath = companion.getPreviewPath(this.context, paintingTaskBrief.getId());
        final String contourImagePath = companion.getContourImagePath(this.context, paintingTaskBrief.getId());
        if (!TextUtils.isEmpty((CharSequence)previewPath) && MiscUtils.fileExists(previewPath)) {
            return previewPath;
        }
        if (!TextUtils.isEmpty((CharSequence)contourImagePath) && MiscUtils.fileExists(contourImagePath)) {
            return contourImagePath;
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return this.briefs.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i) {
        Intrinsics.checkNotNullParameter((Object)viewHolder, "viewHolder");
        Object o;
        if (i < 0 || i >= this.briefs.size()) {
            o = null;
        }
        else {
            o = this.briefs.get(i);
        }
        final PaintingTaskBrief brief = (PaintingTaskBrief)o;
        if (brief == null) {
            return;
        }
        // This branch also runs for banner, designer and event holders because they extend
        // BriefViewHolder; a null title makes the check below throw before anything is set.
        if (viewHolder instanceof BriefViewHolder) {
            final BriefViewHolder briefViewHolder = (BriefViewHolder)viewHolder;
            final String title = brief.getTitle();
            Intrinsics.checkNotNullParameter((Object)title, "title");
            final AppCompatTextView titleText = briefViewHolder.titleText;
            if (titleText != null) {
                titleText.setText((CharSequence)title);
            }
            briefViewHolder.updateProgress(brief.getCompleteCount(), brief.getResourceTotal());
            // Queued on the item view's message queue, so the runnable runs after this bind has
            // returned, with the holder and brief captured here.
            viewHolder.itemView.post((Runnable)new DispatchRunnable6(1, viewHolder, brief));
            // Accumulator shared with the callback below; it is created per bind, so each row's
            // sum starts from zero.
            final Ref.IntRef diamondTotal = new Ref.IntRef();
            // The list of owned colour ids arrives through a callback; on error the price is set
            // to 0, which hides the diamond container.
            PaintingTaskHelper.INSTANCE.retrieveCollectAndTagList(new PaintingTaskHelper.ResultCallback() {
                @Override
                public void onError(final Throwable t) {
                    ((BriefViewHolder)viewHolder).setDiamondCount(0);
                }

                @Override
                public void onSuccess(final Object result) {
                    // Example: prices 10, 20 and 30 with the second colour's id in result give 40,
                    // shown as 40, or 20 when halvePrice is set; a null colour price list gives 0
                    // and hides the container.
                    final List list = (List)result;
                    Intrinsics.checkNotNullParameter((Object)list, "result");
                    final Iterable iterable = brief.getColorPriceList();
                    if (iterable != null) {
                        final Iterator iterator = iterable.iterator();
                        while (iterator.hasNext()) {
                            final ColorPrice colorPrice = (ColorPrice)iterator.next();
                            // Only colors not yet owned add to the price
                            if (!list.contains(colorPrice.getId())) {
                                diamondTotal.element += colorPrice.getDiamondPrice();
                            }
                        }
                    }
                    final int total = diamondTotal.element;
                    int n = total;
                    if (BriefListAdapter.this.halvePrice) {
                        n = total / 2;
                    }
                    ((BriefViewHolder)viewHolder).setDiamondCount(n);
                }
            });
            // The lambda reads itemListener at tap time, so a listener set after binding still
            // receives clicks for this brief.
            viewHolder.itemView.setOnClickListener(v -> {
                if (itemListener != null) {
                    itemListener.onItemClick(brief);
                }
            });
        }
        // Banner rows look up three image slots and three loading views by resource name; a
        // missing view makes its not-null check throw.
        if (viewHolder instanceof BannerViewHolder) {
            final BannerViewHolder bannerViewHolder = (BannerViewHolder)viewHolder;
            final View itemView = bannerViewHolder.itemView;
            final View viewById = itemView.findViewById(itemView.getContext().getResources().getIdentifier("iv_preview1", "id", bannerViewHolder.itemView.getContext().getPackageName()));
            Intrinsics.checkNotNullExpressionValue((Object)viewById, "itemView.findViewById(it\u2026iew.context.packageName))");
            final AppCompatImageView appCompatImageView = (AppCompatImageView)viewById;
            final View itemView2 = bannerViewHolder.itemView;
            final View viewById2 = itemView2.findViewById(itemView2.getContext().getResources().getIdentifier("iv_preview2", "id", bannerViewHolder.itemView.getContext().getPackageName()));
            Intrinsics.checkNotNullExpressionValue((Object)viewById2, "itemView.findViewById(it\u2026iew.context.packageName))");
            final AppCompatImageView appCompatImageView2 = (AppCompatImageView)viewById2;
            final View itemView3 = bannerViewHolder.itemView;
            final View viewById3 = itemView3.findViewById(itemView3.getContext().getResources().getIdentifier("iv_preview3", "id", bannerViewHolder.itemView.getContext().getPackageName()));
            Intrinsics.checkNotNullExpressionValue((Object)viewById3, "itemView.findViewById(it\u2026iew.context.packageName))");
            final AppCompatImageView appCompatImageView3 = (AppCompatImageView)viewById3;
            final View itemView4 = bannerViewHolder.itemView;
            final View viewById4 = itemView4.findViewById(itemView4.getContext().getResources().getIdentifier("animation_view1", "id", bannerViewHolder.itemView.getContext().getPackageName()));
            Intrinsics.checkNotNullExpressionValue((Object)viewById4, "itemView.findViewById(it\u2026iew.context.packageName))");
            final ItemLoadingView itemLoadingView = (ItemLoadingView)viewById4;
            final View itemView5 = bannerViewHolder.itemView;
            final View viewById5 = itemView5.findViewById(itemView5.getContext().getResources().getIdentifier("animation_view2", "id", bannerViewHolder.itemView.getContext().getPackageName()));
            Intrinsics.checkNotNullExpressionValue((Object)viewById5, "itemView.findViewById(it\u2026iew.context.packageName))");
            final ItemLoadingView itemLoadingView2 = (ItemLoadingView)viewById5;
            final View itemView6 = bannerViewHolder.itemView;
            final View viewById6 = itemView6.findViewById(itemView6.getContext().getResources().getIdentifier("animation_view3", "id", bannerViewHolder.itemView.getContext().getPackageName()));
            Intrinsics.checkNotNullExpressionValue((Object)viewById6, "itemView.findViewById(it\u2026iew.context.packageName))");
            final ItemLoadingView itemLoadingView3 = (ItemLoadingView)viewById6;
            // Slot k shows entry k of the brief's banner preview list; when the list is null or
            // has no entry at that index, or ActivityUtils rejects the context, no load is started
            // for that slot.
            final List<ModuleBannerPreview> moduleBannerPreviewList = brief.getModuleBannerPreviewList();
            if (moduleBannerPreviewList != null) {
                final ModuleBannerPreview moduleBannerPreview = (ModuleBannerPreview)ListUtils.getOrNull(0, moduleBannerPreviewList);
                if (moduleBannerPreview != null && ActivityUtils.isContextValid(bannerViewHolder.itemView.getContext())) {
                    Glide.with(bannerViewHolder.itemView.getContext()).load(moduleBannerPreview.getPreviewClean()).addListener(new FirstPreviewListener(itemLoadingView)).into(appCompatImageView);
                }
            }
            final List<ModuleBannerPreview> moduleBannerPreviewList2 = brief.getModuleBannerPreviewList();
            if (moduleBannerPreviewList2 != null) {
                final ModuleBannerPreview moduleBannerPreview2 = (ModuleBannerPreview)ListUtils.getOrNull(1, moduleBannerPreviewList2);
                if (moduleBannerPreview2 != null && ActivityUtils.isContextValid(bannerViewHolder.itemView.getContext())) {
                    Glide.with(bannerViewHolder.itemView.getContext()).load(moduleBannerPreview2.getPreviewClean()).addListener(new FirstPreviewListener(itemLoadingView2)).into(appCompatImageView2);
                }
            }
            final List<ModuleBannerPreview> moduleBannerPreviewList3 = brief.getModuleBannerPreviewList();
            if (moduleBannerPreviewList3 != null) {
                final ModuleBannerPreview moduleBannerPreview3 = (ModuleBannerPreview)ListUtils.getOrNull(2, moduleBannerPreviewList3);
                if (moduleBannerPreview3 != null && ActivityUtils.isContextValid(bannerViewHolder.itemView.getContext())) {
                    Glide.with(bannerViewHolder.itemView.getContext()).load(moduleBannerPreview3.getPreviewClean()).addListener(new FirstPreviewListener(itemLoadingView3)).into(appCompatImageView3);
                }
            }
            // Cycles four background colours by position, so position 5 uses the second colour;
            // the colour is applied only when the row's root view is a CardView.
            final int parseColor = Color.parseColor(new String[] { "#D6CFFF", "#FEFBCD", "#FFCAC8", "#E7FABE" }[i % 4]);
            final View itemView7 = bannerViewHolder.itemView;
            CardView cardView;
            if (itemView7 instanceof CardView) {
                cardView = (CardView)itemView7;
            }
            else {
                cardView = null;
            }
            if (cardView != null) {
                cardView.setCardBackgroundColor(parseColor);
            }
        }
        if (viewHolder instanceof DesignerViewHolder) {
            final DesignerViewHolder designerViewHolder = (DesignerViewHolder)viewHolder;
            // The brief id serves as the designer id; a null id throws in the check below.
            final String id = brief.getId();
            final ItemListener listener = this.itemListener;
            Intrinsics.checkNotNullParameter((Object)id, "id");
            final SubscribeDesignerButton subscribeButton = designerViewHolder.subscribeButton;
            if (subscribeButton != null) {
                // The id is set before refreshState so the button's state reflects this row's
                // designer, not the one it was last bound to.
                subscribeButton.designerId = id;
                subscribeButton.refreshState();
            }
            final SubscribeDesignerButton subscribeButton2 = designerViewHolder.subscribeButton;
            if (subscribeButton2 != null) {
                // The listener wraps the itemListener captured at bind time, so a later change to
                // itemListener does not reach already bound designer rows.
                subscribeButton2.setListener(new SubscribeClickListener(listener));
            }
            final Designer designer = brief.getDesigner();
            String avatar;
            if (designer != null) {
                avatar = designer.getAvatar();
            }
            else {
                avatar = null;
            }
            String s;
            // A missing designer or avatar loads a null model so the fallback image is shown.
            if (avatar == null) {
                s = null;
            }
            else {
                s = avatar;
            }
            if (ActivityUtils.isContextValid(designerViewHolder.itemView.getContext())) {
                Glide.with(designerViewHolder.itemView.getContext()).load(s).fallback(R.drawable.img_account).into(designerViewHolder.avatarView);
            }
            final Designer designer2 = brief.getDesigner();
            String name;
            if (designer2 != null) {
                name = designer2.getName();
            }
            else {
                name = null;
            }
            // A missing designer or name shows an empty name, replacing any text left from the
            // row's previous binding.
            String text;
            if (name == null) {
                text = "";
            }
            else {
                text = name;
            }
            designerViewHolder.nameText.setText((CharSequence)text);
        }
        if (viewHolder instanceof EventViewHolder) {
            final EventViewHolder eventViewHolder = (EventViewHolder)viewHolder;
            // The part count is resourceTotal divided by four with integer division, so 100 gives
            // 25 and 7 gives 1.
            final int n = brief.getResourceTotal() / 4;
            eventViewHolder.partText.setText((CharSequence)String.valueOf(n));
            eventViewHolder.updateProgress(brief.getCompleteCount(), brief.getResourceTotal());
            final Long moduleEventLastUpdateTime = brief.getModuleEventLastUpdateTime();
            // A null or zero time hides the label with GONE (8), so it takes no space in the row.
            if (moduleEventLastUpdateTime == null || moduleEventLastUpdateTime == 0L) {
                eventViewHolder.lastUpdateText.setVisibility(8);
            }
            else {
                // The timestamp is in seconds
                final Calendar instance = Calendar.getInstance();
                instance.setTimeInMillis((long)moduleEventLastUpdateTime * 1000);
                // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH; MONTH is
                // zero-based, hence the +1, so March (2) becomes "3".
                String s2 = String.valueOf(instance.get(1));
                final String value = String.valueOf(instance.get(2) + 1);
                String s3 = String.valueOf(instance.get(5));
                // Each single-digit part is left-padded with "0", so month "3" becomes "03" and
                // day "9" becomes "09", and the parts are joined year-month-day for the format
                // resource.
                if (s2.length() == 1) {
                    final StringBuilder setText = new StringBuilder();
                    setText.append("0");
                    setText.append(s2);
                    s2 = setText.toString();
                }
                String s4 = value;
                if (value.length() == 1) {
                    final StringBuilder setText2 = new StringBuilder();
                    setText2.append("0");
                    setText2.append(value);
                    s4 = setText2.toString();
                }
                String s5 = s3;
                if (s3.length() == 1) {
                    final StringBuilder setText3 = new StringBuilder();
                    setText3.append("0");
                    setText3.append(s3);
                    s5 = setText3.toString();
                }
                eventViewHolder.lastUpdateText.setText((CharSequence)eventViewHolder.itemView.getContext().getString(R.string.module_event_last_updated_time, new Object[] { s2 + "-" + s4 + "-" + s5 }));
                eventViewHolder.lastUpdateText.setVisibility(0);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int i) {
        Intrinsics.checkNotNullParameter((Object)viewGroup, "parent");
        final int n = this.moduleType;
        int n2;
        // Layouts by moduleType: 2 banner, 6 square with diamond, 8 apk, 9 designer, 10 event, and
        // 1, 10000 or any other value the plain square item.
        if (n != 1) {
            if (n != 2) {
                if (n != 6) {
                    if (n != 8) {
                        if (n != 9) {
                            if (n != 10) {
                                if (n != 10000) {
                                    n2 = R.layout.layout_module_theme_list_square_item;
                                }
                                else {
                                    n2 = R.layout.layout_module_theme_list_square_item;
                                }
                            }
                            else {
                                n2 = R.layout.layout_module_theme_list_event_item;
                            }
                        }
                        else {
                            n2 = R.layout.layout_module_theme_list_designer_item;
                        }
                    }
                    else {
                        n2 = R.layout.layout_module_theme_list_apk_item;
                    }
                }
                else {
                    n2 = R.layout.layout_module_theme_list_square_diamond_item;
                }
            }
            else {
                n2 = R.layout.layout_module_theme_list_banner_item;
            }
        }
        else {
            n2 = R.layout.layout_module_theme_list_square_item;
        }
        // Inflated with attachToRoot false because RecyclerView attaches the row view itself.
        final View inflate = LayoutInflater.from(this.context).inflate(n2, viewGroup, false);
        final int n3 = this.moduleType;
        BriefViewHolder briefViewHolder;
        // Holders by moduleType: 2 banner, 9 designer, 10 event; every other type, including 6 and
        // 8, uses the base BriefViewHolder.
        if (n3 != 2) {
            if (n3 != 9) {
                if (n3 != 10) {
                    Intrinsics.checkNotNullExpressionValue((Object)inflate, "itemView");
                    briefViewHolder = new BriefViewHolder(inflate);
                }
                else {
                    Intrinsics.checkNotNullExpressionValue((Object)inflate, "itemView");
                    briefViewHolder = new EventViewHolder(inflate);
                }
            }
            else {
                Intrinsics.checkNotNullExpressionValue((Object)inflate, "itemView");
                briefViewHolder = new DesignerViewHolder(inflate);
            }
        }
        else {
            Intrinsics.checkNotNullExpressionValue((Object)inflate, "itemView");
            briefViewHolder = new BannerViewHolder(inflate);
        }
        return briefViewHolder;
    }

    /**
     * Base holder for every row type; its views are found without null checks, so a layout lacking
     * one leaves that field null, and each use below guards against it.
     */
    public static class BriefViewHolder extends RecyclerView.ViewHolder
    {
        public final AppCompatImageView previewImage;
        public final AppCompatTextView titleText;
        public final AppCompatTextView progressText;
        public final ItemLoadingView animationView;
        public final ProgressBar progressBar;
        public final AppCompatTextView diamondCountText;
        public final ConstraintLayout diamondContainer;

        public BriefViewHolder(final View view) {
            super(view);
            this.previewImage = (AppCompatImageView)view.findViewById(R.id.iv_preview);
            this.titleText = (AppCompatTextView)view.findViewById(R.id.tv_title);
            this.progressText = (AppCompatTextView)view.findViewById(R.id.tv_complete_progress);
            this.animationView = (ItemLoadingView)view.findViewById(R.id.animation_view);
            this.progressBar = (ProgressBar)view.findViewById(R.id.pb_complete_progress);
            this.diamondCountText = (AppCompatTextView)view.findViewById(R.id.tv_diamond_count);
            this.diamondContainer = (ConstraintLayout)view.findViewById(R.id.cl_diamond_container);
        }

        /**
         * Shows the "n over n2" text and the percentage bar only when 0 ≤ n ≤ n2 and n2 > 0; 3 of
         * 8 sets the bar to 37, since 300 / 8 truncates; otherwise both become INVISIBLE and keep
         * their space.
         */
        public final void updateProgress(final int n, final int n2) {
            if (n >= 0 && n2 > 0 && n <= n2) {
                final AppCompatTextView progressText = this.progressText;
                if (progressText != null) {
                    progressText.setText((CharSequence)this.itemView.getContext().getString(R.string.m_over_n, new Object[] { n, n2 }));
                }
                final AppCompatTextView progressText2 = this.progressText;
                if (progressText2 != null) {
                    progressText2.setVisibility(View.VISIBLE);
                }
                final ProgressBar progressBar = this.progressBar;
                if (progressBar != null) {
                    progressBar.setProgress(n * 100 / n2);
                }
                final ProgressBar progressBar2 = this.progressBar;
                if (progressBar2 != null) {
                    progressBar2.setVisibility(View.VISIBLE);
                }
            }
            else {
                final AppCompatTextView progressText3 = this.progressText;
                if (progressText3 != null) {
                    progressText3.setVisibility(View.INVISIBLE);
                }
                final ProgressBar progressBar3 = this.progressBar;
                if (progressBar3 != null) {
                    progressBar3.setVisibility(View.INVISIBLE);
                }
            }
        }

        /**
         * A positive count shows the container with the number; zero or a negative count hides it
         * with GONE and leaves the old text in place.
         */
        public final void setDiamondCount(final int i) {
            if (i > 0) {
                final ConstraintLayout diamondContainer = this.diamondContainer;
                if (diamondContainer != null) {
                    diamondContainer.setVisibility(View.VISIBLE);
                }
                final AppCompatTextView diamondCountText = this.diamondCountText;
                if (diamondCountText != null) {
                    diamondCountText.setText((CharSequence)String.valueOf(i));
                }
            }
            else {
                final ConstraintLayout diamondContainer2 = this.diamondContainer;
                if (diamondContainer2 != null) {
                    diamondContainer2.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Adds no fields; banner binding finds its image slots by resource name at bind time instead.
     */
    public static final class BannerViewHolder extends BriefViewHolder
    {
        public BannerViewHolder(final View view) {
            super(view);
        }
    }

    public static final class DesignerViewHolder extends BriefViewHolder
    {
        public final AppCompatImageView avatarView;
        public final AppCompatTextView nameText;
        public SubscribeDesignerButton subscribeButton;

        /**
         * The avatar and name views must exist or the checks throw; the subscribe button is looked
         * up by resource name and stays null when the layout has none.
         */
        public DesignerViewHolder(final View view) {
            super(view);
            final View viewById = view.findViewById(R.id.iv_designer_image);
            Intrinsics.checkNotNullExpressionValue((Object)viewById, "itemView.findViewById(R.id.iv_designer_image)");
            this.avatarView = (AppCompatImageView)viewById;
            final View viewById2 = view.findViewById(R.id.tv_designer_name);
            Intrinsics.checkNotNullExpressionValue((Object)viewById2, "itemView.findViewById(R.id.tv_designer_name)");
            this.nameText = (AppCompatTextView)viewById2;
            this.subscribeButton = (SubscribeDesignerButton)view.findViewById(view.getContext().getResources().getIdentifier("subscribe_button", "id", view.getContext().getPackageName()));
        }
    }

    public static final class EventViewHolder extends BriefViewHolder
    {
        public final AppCompatTextView partText;
        public final AppCompatTextView lastUpdateText;

        /**
         * Both views are required; a layout without either makes the constructor throw.
         */
        public EventViewHolder(final View view) {
            super(view);
            final View viewById = view.findViewById(R.id.tv_part);
            Intrinsics.checkNotNullExpressionValue((Object)viewById, "itemView.findViewById(R.id.tv_part)");
            this.partText = (AppCompatTextView)viewById;
            final View viewById2 = view.findViewById(R.id.tv_last_update_time);
            Intrinsics.checkNotNullExpressionValue((Object)viewById2, "itemView.findViewById(R.id.tv_last_update_time)");
            this.lastUpdateText = (AppCompatTextView)viewById2;
        }
    }

    /**
     * Receives row events; onItemClick gets the brief bound to the tapped row.
     */
    public interface ItemListener
    {
        void onFooterClick();

        void onItemClick(final PaintingTaskBrief p0);
    }
}
