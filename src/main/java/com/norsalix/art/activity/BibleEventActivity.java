/*
 * Shows a staggered grid of items for one event named by the event_key extra. onCreate builds the
 * view binding by hand and fails with the resource name of the first view it cannot find. It then
 * wires the adapter, layout manager, spacing, scroll listener, click listeners and the view
 * model's LiveData for that key, and reports an analytics event. The view model comes from a
 * ViewModelLazy and is first resolved when the data is requested. An empty or absent key leaves
 * through the back-press dispatcher before the list is set up.
 */
package com.norsalix.art.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.os.BundleKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.ixvonix.lib.ActionCallback;
import com.ixvonix.lib.ActivityBibleEventBinding;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.BibleEventAdapter;
import com.ixvonix.lib.BibleEventViewModel;
import com.ixvonix.lib.BibleScrollListener;
import com.ixvonix.lib.ClickListener;
import kotlin.Pair;
import kotlin.jvm.JvmClassMappingKt;
import com.ixvonix.lib.DensityUtils;
import com.ixvonix.lib.DimensionUtils;
import com.ixvonix.lib.EventObserver;
import com.ixvonix.lib.GridItemDecoration;
import com.ixvonix.lib.ItemHeaderBinding;
import com.ixvonix.lib.LambdaCallback;
import com.ixvonix.lib.LayoutIds;
import com.ixvonix.lib.ListUtils;
import com.ixvonix.lib.OwnerFactory;
import com.ixvonix.lib.RankingClickListener;
import com.ixvonix.lib.UsernameClickListener;
import com.ixvonix.lib.ViewIds;
import com.norsalix.art.view.SafeStaggeredGridLayoutManager;

public final class BibleEventActivity extends HideNavigationBarActivity {
    public static final int defaultValue = 0;
    public ActivityBibleEventBinding binding;
    public BibleEventAdapter bibleEventAdapter;
    /**
     * Lazy holder built from this activity's store, factory and creation extras; the view model is
     * created or fetched on the first getValue in onCreate.
     */
    public final ViewModelLazy viewModel;

    public BibleEventActivity() {
        OwnerFactory factoryProducer = new OwnerFactory(this);
        viewModel = new ViewModelLazy(JvmClassMappingKt.getKotlinClass(BibleEventViewModel.class), new ViewModelStoreProducer(this), factoryProducer, new CreationExtrasProducer(this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = this.getLayoutInflater().inflate(LayoutIds.activity_bible_event, null, false);
        // missingId tracks the id being looked up, so the exception at the end names the first
        // top-level view that was not found.
        int missingId = ViewIds.iv_close;
        AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(view, missingId);
        if (ivClose != null) {
            FrameLayout rootLayout = (FrameLayout) view;
            missingId = ViewIds.recycler_view;
            RecyclerView rvContent = (RecyclerView) ViewBindings.findChildViewById(view, missingId);
            if (rvContent != null) {
                missingId = ViewIds.sticky_second_header;
                View headerView = ViewBindings.findChildViewById(view, missingId);
                if (headerView != null) {
                    // Children of the header are searched inside the header view, and
                    // headerMissingId tracks the one being looked up for the header's own
                    // exception.
                    int headerMissingId = ViewIds.iv_second_header;
                    AppCompatImageView ivSecondHeader = (AppCompatImageView) ViewBindings.findChildViewById(headerView, headerMissingId);
                    if (ivSecondHeader != null) {
                        headerMissingId = ViewIds.tv_desc;
                        AppCompatTextView tvDesc = (AppCompatTextView) ViewBindings.findChildViewById(headerView, headerMissingId);
                        if (tvDesc != null) {
                            headerMissingId = ViewIds.tv_name;
                            AppCompatTextView tvName = (AppCompatTextView) ViewBindings.findChildViewById(headerView, headerMissingId);
                            if (tvName != null) {
                                ItemHeaderBinding header = new ItemHeaderBinding((ConstraintLayout) headerView, ivSecondHeader, tvDesc, tvName, 15);
                                this.binding = new ActivityBibleEventBinding(rootLayout, ivClose, rootLayout, rvContent, header, 1);
                                this.setContentView(rootLayout);

                                String eventKey = this.getIntent().getStringExtra("event_key");
                                // A missing extra is treated as empty, so both cases take the
                                // early exit below.
                                if (eventKey == null) eventKey = "";

                                if (eventKey.length() == 0) {
                                    // Leaves without setting up the list; the binding and content
                                    // view are already in place by this point.
                                    this.getOnBackPressedDispatcher().onBackPressed();
                                    return;
                                }

                                BibleEventAdapter adapter = new BibleEventAdapter(this);
                                adapter.attach(this);
                                // The click callback captures the event key along with the
                                // activity.
                                adapter.onItemClickListener = new LambdaCallback(11, this, eventKey);
                                this.bibleEventAdapter = adapter;

                                ActivityBibleEventBinding binding = this.binding;
                                // Four columns on large screens, two otherwise.
                                int spanCount = ListUtils.isLargeScreen(adapter.getContext()) ? 4 : 2;
                                SafeStaggeredGridLayoutManager layoutManager = new SafeStaggeredGridLayoutManager(spanCount);
                                RecyclerView recyclerView = (RecyclerView) binding.recyclerView;
                                recyclerView.setLayoutManager(layoutManager);

                                // Spacing is given in dp and converted to whole pixels for the
                                // current density.
                                recyclerView.addItemDecoration(new GridItemDecoration(
                                        DimensionUtils.round(DensityUtils.dpToPx(22.0F)),
                                        DimensionUtils.round(DensityUtils.dpToPx(6.0F)),
                                        DimensionUtils.round(DensityUtils.dpToPx(6.0F)),
                                        DimensionUtils.round(DensityUtils.dpToPx(27.0F))
                                ));

                                recyclerView.setAdapter(this.bibleEventAdapter);
                                recyclerView.addOnScrollListener(new BibleScrollListener(this));

                                // The first getValue resolves the view model; the LiveData it
                                // returns for this key is observed for as long as the activity's
                                // lifecycle allows.
                                BibleEventViewModel eventViewModel = (BibleEventViewModel) this.viewModel.getValue();
                                LiveData liveData = eventViewModel.getEventData(eventKey);
                                liveData.observe(this, new EventObserver(2, new ActionCallback(this, 5)));

                                ((AppCompatImageView) this.binding.ivClose).setOnClickListener(new RankingClickListener(this, 6));
                                ItemHeaderBinding stickyHeader = (ItemHeaderBinding) this.binding.stickySecondHeader;
                                ((ConstraintLayout) stickyHeader.root).setOnClickListener(new UsernameClickListener(1));
                                // Pushes the close button below the status bar.
                                this.setStateBarMargin((AppCompatImageView) this.binding.ivClose);
                                Pair pair = new Pair("eventKey", eventKey);
                                Bundle bundle = BundleKt.bundleOf(pair);
                                // Reported once per onCreate that gets this far, with the event
                                // key as its only parameter.
                                Analytics.Tracker.reportEvent(bundle, "Collection_ImageList_onCreate");
                                return;
                            }
                        }
                    }
                    String resourceName = headerView.getResources().getResourceName(headerMissingId);
                    // Thrown when the header view exists but one of its children does not.
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
            }
        }
        // Reached when the close button, the list or the header view itself is missing.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /** Moves the view down by the status bar's height. */
    public final void setStateBarMargin(View view) {
        // Looks up the platform status_bar_height dimension; a result of 0 means it was not found
        // and adds no margin.
        int id = this.getResources().getIdentifier("status_bar_height", "dimen", "android");
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // The height is added to the existing top margin, so calling this twice on one view adds
        // it twice; the cast needs the view to have margin layout params.
        params.topMargin += id > 0 ? this.getResources().getDimensionPixelSize(id) : 0;
        view.setLayoutParams(params);
    }
}
