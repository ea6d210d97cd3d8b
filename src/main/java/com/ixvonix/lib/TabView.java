/*
 * A tab view for the painting task list screen that inflates its layout and switches between an
 * activated and an inactivated look. Required children are found by R ids. Optional ones are
 * looked up by name at runtime and may be null, so their setters check for null: the selection
 * Lottie, tab icon, widget tips, daily icon, news tips and activated Lottie container.
 * setActivated drives the switch by playing an optional Lottie, toggling the icons and containers,
 * and either delegating the label to an ActivatableTextView or setting its state and visibility
 * from feature flags. activatedOnce, set on the first activation, then stops the selection hint
 * from playing again.
 */
package com.ixvonix.lib;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.coloring.book.paint.by.number.sing2.R;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import kotlin.jvm.internal.Intrinsics;

public final class TabView extends LinearLayout {

    /**
     * Set on the first activation and never reset here; once true, setSelectVisibility can only
     * hide the selection animation.
     */
    public boolean activatedOnce;
    public AppCompatImageView tabIcon;
    public int tabIconResource;
    public int tabInfoOrdinal;
    public LottieAnimationView selectLottie;
    /**
     * Asset name of the Lottie played on activation; while null, setActivated shows the static
     * activated icon instead.
     */
    public String tabActivatedLottie;
    public FrameLayout tabActivatedContainer;
    public final AppCompatTextView tabText;
    public final AppCompatImageView activatedIcon;
    public final AppCompatImageView inactivatedIcon;
    public final ViewGroup inactivatedContainer;
    public final View newLabel;
    public final View redDot;
    public View widgetTips;
    public View newTips;
    public View dailyIcon;
    /**
     * Colors in the order of the state list built in setNormalTabTextColor: index 0 for the
     * activated state, index 1 for all others. Index 0 starts as 0, a fully transparent color, and
     * is not set in this class.
     */
    public int[] textColors = {0, 0};

    {
        // -1 marks an ordinal not yet given through setTabInfoOrdinal.
        tabInfoOrdinal = -1;
    }

    public TabView(PaintingTaskListActivity activity) {
        super(activity, null);
        // attachToRoot true adds the inflated views as children of this LinearLayout, so the
        // findViewById calls below search them.
        LayoutInflater.from(activity).inflate(R.layout.layout_task_list_container_tab, this, true);

        View activatedView = findViewById(R.id.iv_tab_activated);
        Intrinsics.checkNotNullExpressionValue(activatedView, "findViewById(R.id.iv_tab_activated)");
        activatedIcon = (AppCompatImageView) activatedView;

        View inactivatedView = findViewById(R.id.iv_tab_inactivated);
        Intrinsics.checkNotNullExpressionValue(inactivatedView, "findViewById(R.id.iv_tab_inactivated)");
        inactivatedIcon = (AppCompatImageView) inactivatedView;

        View inactivatedContainerView = findViewById(R.id.tab_inactivated_container);
        Intrinsics.checkNotNullExpressionValue(inactivatedContainerView, "findViewById(R.id.tab_inactivated_container)");
        inactivatedContainer = (ViewGroup) inactivatedContainerView;

        View newLabelView = findViewById(R.id.new_label);
        Intrinsics.checkNotNullExpressionValue(newLabelView, "findViewById(R.id.new_label)");
        newLabel = newLabelView;

        View redDotView = findViewById(R.id.red_dot);
        Intrinsics.checkNotNullExpressionValue(redDotView, "findViewById(R.id.red_dot)");
        redDot = redDotView;

        // Looked up by resource name, so each of these is null when the inflated layout has no
        // view of that name.
        selectLottie = (LottieAnimationView) findViewById(getResources()
                .getIdentifier("lav_select", "id", activity.getPackageName()));
        tabIcon = (AppCompatImageView) findViewById(getResources().getIdentifier("iv_tab", "id", activity.getPackageName()));
        widgetTips = findViewById(getResources().getIdentifier("view_widget_tips", "id", activity.getPackageName()));
        dailyIcon = findViewById(getResources().getIdentifier("daily_icon", "id", activity.getPackageName()));

        Boolean enableNewsModule = FeatureFlags.enableNewsModule;
        Intrinsics.checkNotNullExpressionValue(enableNewsModule, "enableNewsModule");
        // newTips is only looked up when the news module is on; otherwise it stays null and
        // setNewTipsVisibility does nothing.
        if (enableNewsModule) {
            newTips = findViewById(getResources().getIdentifier("iv_news_tips", "id", activity.getPackageName()));
        }

        View tabTextView = findViewById(R.id.tv_tab);
        Intrinsics.checkNotNullExpressionValue(tabTextView, "findViewById(R.id.tv_tab)");
        tabText = (AppCompatTextView) tabTextView;

        if (FeatureFlags2.isFontScaling()) {
            tabText.setTypeface(FontHelper.getTypeface(activity, "dmf-cantell-book.ttf"));
        }
    }

    /**
     * Ignored whenever the banner-ads or share-sheet flag is on.
     */
    public final void setActivatedIconInvisible(boolean invisible) {
        if (!FeatureFlags2.isBannerAds() && !FeatureFlags2.isShareSheet()) {
            activatedIcon.setVisibility(invisible ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /**
     * getX and getY give the icon's position in its parent's coordinates, translation included,
     * unlike getRedDotPosition, which returns screen coordinates.
     */
    public final float[] getActivatePosition() {
        return new float[]{activatedIcon.getX(), activatedIcon.getY()};
    }

    public final int[] getRedDotPosition() {
        int[] location = new int[2];
        // Fills a new array with x then y in screen coordinates on each call.
        redDot.getLocationOnScreen(location);
        return location;
    }

    public final int getTabIconResource() {
        return tabIconResource;
    }

    public final int getTabInfoOrdinal() {
        return tabInfoOrdinal;
    }

    @Override
    public void setActivated(boolean activated) {
        super.setActivated(activated);
        if (activated) {
            activatedOnce = true;

            if (tabActivatedLottie != null && tabActivatedContainer != null) {
                // A new LottieAnimationView is built on each activation; clearing the container
                // first keeps only one animation in it.
                tabActivatedContainer.removeAllViews();
                LottieAnimationView lottieAnimationView = new LottieAnimationView(getContext());
                lottieAnimationView.setAnimation(tabActivatedLottie);
                lottieAnimationView.playAnimation();

                ViewGroup container = tabActivatedContainer;
                if (container != null) {
                    container.addView(lottieAnimationView);
                }

                View containerView = tabActivatedContainer;
                if (containerView != null) {
                    containerView.setVisibility(VISIBLE);
                }

                // The animation takes the place of the activated icon, so the icon is hidden while
                // it shows.
                activatedIcon.setVisibility(GONE);
            } else {
                activatedIcon.setVisibility(VISIBLE);
            }

            inactivatedContainer.setVisibility(GONE);
        } else {
            // Deactivation hides both activated visuals, shows the inactivated container and also
            // stops and hides the selection animation.
            activatedIcon.setVisibility(GONE);

            View containerView = tabActivatedContainer;
            if (containerView != null) {
                containerView.setVisibility(GONE);
            }

            inactivatedContainer.setVisibility(VISIBLE);

            LottieAnimationView selectAnimation = selectLottie;
            if (selectAnimation != null) {
                selectAnimation.cancelAnimation();
            }

            View selectView = selectLottie;
            if (selectView != null) {
                selectView.setVisibility(GONE);
            }
        }

        View tabText = this.tabText;
        ActivatableTextView activatableTextView = tabText instanceof ActivatableTextView ? (ActivatableTextView) tabText : null;
        // An ActivatableTextView handles its own activated look, so the flag-based visibility
        // below applies only to a plain text view.
        if (activatableTextView != null) {
            if (activated) {
                activatableTextView.activate();
            } else {
                activatableTextView.deactivate();
            }
        } else {
            tabText.setActivated(activated);
            // With the RTL flag on, the label shows only on the active tab. With it off, the label
            // is hidden in both states if crash reporting or share sheet is on. E.g. RTL on and
            // activated false gives true, so GONE.
            tabText.setVisibility((FeatureFlags2.isRtlLayoutOn() ? !activated : FeatureFlags2.isCrashReporting() || FeatureFlags2.isShareSheet()) ? GONE : VISIBLE);
        }
    }

    public final void setDailyGiftVisibility(int visibility) {
        View view = dailyIcon;
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public final void setNewLabelVisibility(int visibility) {
        newLabel.setVisibility(visibility);
    }

    public final void setNewTipsVisibility(int visibility) {
        View view = newTips;
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public final void setNormalTabTextColor(@ColorInt int normalTabTextColor) {
        AppCompatTextView tabText = this.tabText;
        ActivatableTextView activatableTextView = tabText instanceof ActivatableTextView ? (ActivatableTextView) tabText : null;
        if (activatableTextView != null) {
            activatableTextView.setNormalTextColor(normalTabTextColor);
        } else {
            // ColorStateList takes the first entry whose states match; the empty set matches
            // anything, so textColors[1], set here, is the color whenever the tab is not
            // activated.
            int[][] states = {{android.R.attr.state_activated}, new int[0]};
            textColors[1] = normalTabTextColor;
            tabText.setTextColor(new ColorStateList(states, textColors));
        }
    }

    public final void setRedDotVisibility(int visibility) {
        redDot.setVisibility(visibility);
    }

    public final void setSelectVisibility(int visibility) {
        LottieAnimationView lottie = selectLottie;
        if (lottie != null) {
            // The hint plays only before the tab was ever activated and only for VISIBLE; any
            // other value, such as INVISIBLE, hides it and stops it.
            if (!activatedOnce && visibility == VISIBLE) {
                lottie.setVisibility(VISIBLE);
                lottie.playAnimation();
            } else {
                lottie.setVisibility(GONE);
                lottie.cancelAnimation();
            }
        }
    }

    public final void setTabActivatedLottie(String lottieAsset) {
        tabActivatedLottie = lottieAsset;
        // The container is only looked up when an asset is given; passing null clears both fields,
        // so later activations fall back to the static icon.
        tabActivatedContainer = lottieAsset != null ? findViewById(getContext().getResources().getIdentifier("fl_tab_activated_lottie_container", "id", getContext().getPackageName())) : null;
    }

    public final void setTabIconResource(int tabIconResource) {
        this.tabIconResource = tabIconResource;
    }

    public final void setTabInfoOrdinal(int tabInfoOrdinal) {
        this.tabInfoOrdinal = tabInfoOrdinal;
    }

    public final void setTabText(TaskTabInfo taskTabInfo) {
        Intrinsics.checkNotNullParameter(taskTabInfo, "tabInfo");
        tabText.setText(taskTabInfo.title);
        // The icon is only set under one of these three flags; a null iconRes passes resource 0 to
        // the image view.
        if (FeatureFlags2.isVoiceInput() || FeatureFlags2.isCrashReporting() || FeatureFlags2.isShareSheet()) {
            AppCompatImageView tabIcon = this.tabIcon;
            if (tabIcon != null) {
                Integer iconRes = taskTabInfo.iconRes;
                tabIcon.setImageResource(iconRes != null ? iconRes : 0);
            }
        }
    }

    public final void setWidgetTipsVisibility(int visibility) {
        View view = widgetTips;
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Each touch is passed to DetectTouchUtils before normal dispatch, and the result of super
        // is returned unchanged.
        DetectTouchUtils.viewOnTouch("bolts", this, motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (1 == 0) {
            setMeasuredDimension(0, 0);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
