package com.norsalix.art.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.coloring.book.paint.by.number.sing2.R;
import com.ixvonix.lib.BillingClientLifecycle;
import com.ixvonix.lib.BillingManager;
import com.ixvonix.lib.DiamondsManager;
import com.ixvonix.lib.HintStoreBaseActivity;
import com.ixvonix.lib.HintsManager;
import com.ixvonix.lib.TaskInfo;
import com.ixvonix.lib.TaskUnlockObserver;
import com.norsalix.art.AppHost;
import com.norsalix.art.activity.fragment.PaintingTaskListFragment;
import com.norsalix.art.model.PaintingTaskBrief;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.IntSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The store and promotion screens as the app opens them, priced by the billing stand-in; its answer
 * to a purchase flow (cancelled) grants nothing; a subscription set on it turns ads off and VIP pictures open.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoreScreensTest {
    @Rule
    public final AppHost host = new AppHost();

    /** A screen: how the app opens it, the prices it must show, and its buy buttons (for Subscribe, its text inside it). */
    private static final class Screen {
        final Class<? extends Activity> type;
        final Function<Application, Intent> opener;
        final List<String> prices;
        final int[] buyButtons;

        Screen(Class<? extends Activity> type, Function<Application, Intent> opener, List<String> prices, int... buyButtons) {
            this.type = type;
            this.opener = opener;
            this.prices = prices;
            this.buyButtons = buyButtons;
        }
    }

    /** The store the builds with that flag open (the router's branch is off in this build): the intent it builds. */
    private static Function<Application, Intent> flagged(Class<? extends Activity> type) {
        return app -> new Intent(app, type).putExtra("immediate_result", true);
    }

    private static final List<String> PLAN_PRICES = Arrays.asList("$4.99", "$59.99", "$12.99/month");
    private static final List<String> STORE_PRICES = Arrays.asList("$4.99", "$59.99", "$12.99/month", "$1.99", "$5.99");
    /** The layouts' placeholders of texts that the code sets or shows only at times. */
    private static final List<String> PLACEHOLDERS = Arrays.asList("Top title", "Top title shadow", "Date", "Price", "Discount price", "Original price",
            "Original price normal", "Original price selected", "Price days select", "Price days normal", "Price select day", "Price normal day", "Hint count", "Action");

    private final List<Screen> screens = Arrays.asList(
            // The store router, as the library's store button (DispatchingClickListener3 case 9) calls it.
            new Screen(HalloweenPromotionStoreActivity.class, app -> HintStoreBaseActivity.StoreUtils.createStoreIntent(app, false),
                    STORE_PRICES, R.id.tv_subscribe_button_text, R.id.hint_plan12, R.id.hint_plan50),
            // The promotion router: locked pictures, the painting screen's store button, the diamonds dialog's premium row.
            new Screen(HalloweenPromotionActivity.class, app -> ChristmasPromotionActivity.buildIntent(app, false, null, null, "unlock_all"),
                    PLAN_PRICES, R.id.tv_subscribe_button_text),
            // The events tab's store.
            new Screen(EventStoreActivity.class, app -> new Intent(app, EventStoreActivity.class),
                    Arrays.asList("$0.99", "$1.99", "$6.99", "$9.99", "$5.99"), R.id.props_2000, R.id.props_hints_50, R.id.cl_subscribe_button),
            new Screen(ChristmasPromotionActivity.class, flagged(ChristmasPromotionActivity.class),
                    Arrays.asList("$4.99", "$89.99", "$12.99"), R.id.tv_subscribe_button_text),
            new Screen(ChristmasPromotionStoreActivity.class, flagged(ChristmasPromotionStoreActivity.class),
                    STORE_PRICES, R.id.tv_subscribe_button_text, R.id.hint_plan12),
            new Screen(DialogStylePromotionActivity.class, flagged(DialogStylePromotionActivity.class),
                    PLAN_PRICES, R.id.tv_subscribe_button_text),
            new Screen(DialogStylePromotionStoreActivity.class, flagged(DialogStylePromotionStoreActivity.class),
                    STORE_PRICES, R.id.tv_subscribe_button_text, R.id.hint_plan50));

    private Application app;

    @Before
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppHost.createProviders(app);
        host.settle(Duration.ofSeconds(1));
    }

    @After
    public void unpaid() {
        BillingClient.setTestPurchases(BillingClient.ProductType.INAPP, Collections.emptyList());
        BillingClient.setTestPurchases(BillingClient.ProductType.SUBS, Collections.emptyList());
        BillingManager.syncPurchaseState(false, false);
        BillingManager.setAdsEnabled(true);
        BillingManager.purchaseInProgress.setValue(false);
        host.settle(Duration.ofMillis(200));
    }

    /** The settings' remove-ads row opens the hints store. */
    private Activity hintsStoreFromSettings() throws Exception {
        // Settings offers the row to the unpaid only: the reset of an earlier test's purchase is posted to the main thread.
        AppHost.await(() -> !BillingManager.isPremium());
        Activity settings = host.start(new Intent(app, SettingsActivity.class));
        press(settings.findViewById(R.id.tv_remove_ads));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(HintsStoreActivity.class.getName(), next.getComponent().getClassName());
        return host.start(next);
    }

    private Activity open(Screen screen) throws Exception {
        Intent intent = screen.opener.apply(app);
        assertEquals(screen.type.getName(), intent.getComponent().getClassName());
        Activity activity = host.start(intent);
        host.settle(Duration.ofMillis(300));
        return activity;
    }

    @Test
    public void eachStoreOpensFromItsEntryWithThePricesPlayLists() throws Exception {
        Activity hints = hintsStoreFromSettings();
        host.settle(Duration.ofMillis(300));
        assertTrue(AppHost.visibleTexts(hints.getWindow().getDecorView()).containsAll(Arrays.asList("$1.99", "$5.99", "$4.99/week", "$6.99", "$29.99")));
        for (Screen screen : screens) {
            Activity activity = open(screen);
            List<String> texts = AppHost.visibleTexts(activity.getWindow().getDecorView());
            assertTrue(screen.type.getSimpleName() + " shows " + texts, texts.containsAll(screen.prices));
            assertTrue(screen.type.getSimpleName() + " shows no placeholder: " + texts, Collections.disjoint(texts, PLACEHOLDERS));
            if (activity instanceof HalloweenPromotionStoreActivity) {
                TextView unlimited = activity.findViewById(R.id.hint_plan_unlimited).findViewById(R.id.tv_action);
                assertEquals(screen.type.getSimpleName() + "'s unlimited hints", "$9.99", unlimited.getText().toString());
            }
        }
        View store = diamondsStoreFromAPricedPicture();
        List<String> dialog = AppHost.visibleTexts(store);
        assertTrue("the diamonds store shows " + dialog, dialog.containsAll(Arrays.asList("$0.99", "$1.99", "$3.99")));
        for (int id : new int[] {R.id.cl_600_diamonds_20_hints_price, R.id.tv_600_diamonds_20_hints_price, R.id.pb_progress_bar, R.id.tv_consume_diamond_count,
                R.id.cl_400_coins, R.id.tv_400_coins_price, R.id.cl_1000_coins, R.id.tv_1000_coins_price, R.id.cl_2000_coins, R.id.tv_2000_coins_price}) {
            assertFalse("the diamonds store hides " + store.getResources().getResourceEntryName(id), store.findViewById(id).isShown());
        }
        assertTrue("its free tile shows its video", store.findViewById(R.id.iv_ad_diamonds_video).isShown());
    }

    /** The Themes tab's +Diamonds opens the diamonds store; a pack's touch runs Play's cancel, granting nothing; its close closes it. */
    @Test
    public void theThemesTabsDiamondsOpenTheDiamondsStore() throws Exception {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        PaintingTaskListActivity main = (PaintingTaskListActivity) host.follow(launcher, Duration.ofSeconds(8));
        AppHost.touch(main.findTabView(com.ixvonix.lib.TaskTabInfo.TAB_INFO_MODULE));
        // once the tab's modules are in (the header is bound anew when they come)
        RecyclerView modules = main.findViewById(R.id.module_list);
        AppHost.await(() -> modules.getAdapter() != null && modules.getAdapter().getItemCount() > 1);
        host.settle(Duration.ofSeconds(1));
        press(modules.findViewById(R.id.cl_diamond_add_container));
        DialogFragment store = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("promotion_store_dialog");
        assertNotNull("the diamonds store opens", store);
        View window = store.getDialog().getWindow().getDecorView();
        assertTrue(AppHost.visibleTexts(window).containsAll(Arrays.asList("$0.99", "$1.99", "$3.99")));
        assertFlowStartsAndGrantsNothing("1.99usd_300diamonds", window.findViewById(R.id.tv_300_diamonds_price));
        AppHost.touch(window.findViewById(R.id.iv_close));
        assertNull(main.getSupportFragmentManager().findFragmentByTag("promotion_store_dialog"));
    }

    /** With the Halloween promotion on (remote config halloween_promotion_enable), the store opens its own layout: prices, no placeholder, its hint plans buy by touch. */
    @Test
    public void theHalloweenPromotionStoreOpensAndItsPlansBuy() throws Exception {
        HintStoreBaseActivity.halloweenPromotion = true;
        try {
            Activity store = host.start(flagged(HalloweenPromotionStoreActivity.class).apply(app));
            host.settle(Duration.ofMillis(300));
            List<String> texts = AppHost.visibleTexts(store.getWindow().getDecorView());
            assertTrue(texts.toString(), texts.containsAll(Arrays.asList("$4.99", "$1.99", "$5.99", "$9.99")) && Collections.disjoint(texts, PLACEHOLDERS));
            assertFlowStartsAndGrantsNothing("hint_plan12", store.findViewById(R.id.hint_plan12));
        } finally {
            HintStoreBaseActivity.halloweenPromotion = false;
        }
    }

    /** A finger's tap on the control once it is laid out on the screen. */
    private static void press(View control) throws InterruptedException {
        AppHost.await(() -> control.isShown() && control.getHeight() > 0);
        AppHost.touch(control);
    }

    private void assertFlowStartsAndGrantsNothing(String name, View button) throws InterruptedException {
        int hints = HintsManager.getCount(app);
        int diamonds = DiamondsManager.INSTANCE.getCount();
        List<Boolean> flows = new ArrayList<>();
        Observer<Boolean> flow = flows::add;
        BillingManager.purchaseInProgress.observeForever(flow);
        press(button);
        BillingManager.purchaseInProgress.removeObserver(flow);
        assertTrue(name + " starts a purchase flow", flows.contains(true));
        host.settle(Duration.ofMillis(300));
        assertFalse(name + ": the cancel ends the flow", BillingManager.purchaseInProgress.getValue());
        assertEquals(hints, HintsManager.getCount(app));
        assertEquals(diamonds, DiamondsManager.INSTANCE.getCount());
        assertFalse(BillingManager.isSubscribed());
        assertFalse(BillingManager.isPurchased());
        assertFalse(BillingManager.getRemoveAd());
    }

    @Test
    public void buyButtonsStartPlaysFlowAndItsCancelGrantsNothing() throws Exception {
        Activity hints = hintsStoreFromSettings();
        host.settle(Duration.ofMillis(300));
        for (int id : new int[] {R.id.week, R.id.cl_remove_ad_container, R.id.hint_unlimited}) {
            assertFlowStartsAndGrantsNothing("HintsStoreActivity " + hints.getResources().getResourceEntryName(id), hints.findViewById(id));
        }
        for (Screen screen : screens) {
            Activity activity = open(screen);
            for (int id : screen.buyButtons) {
                assertFlowStartsAndGrantsNothing(screen.type.getSimpleName() + " " + activity.getResources().getResourceEntryName(id),
                        activity.findViewById(id));
            }
        }
    }

    /**
     * A pack of the hints store or the diamonds store is one control that shows its label and its price; a touch on its
     * label starts the purchase flow of that pack (Play lists no other product meanwhile), Play's cancel grants nothing
     * and Play's purchase of it grants the pack.
     */
    private void assertPackBuys(View label, List<String> shows, String sku, IntSupplier owned, int amount) throws Exception {
        View control = (View) label.getParent();
        assertEquals(sku, shows, AppHost.visibleTexts(control));
        Map<String, ProductDetails> listed = BillingClientLifecycle.getInstance().getProductDetails();
        Map<String, ProductDetails> all = new HashMap<>(listed);
        listed.keySet().retainAll(Collections.singleton(sku));
        try {
            assertFlowStartsAndGrantsNothing(sku, label);
        } finally {
            listed.putAll(all);
        }
        int before = owned.getAsInt();
        BillingClient.setTestPurchases(BillingClient.ProductType.INAPP, Collections.singletonList(new Purchase(
                "{\"productId\":\"" + sku + "\",\"purchaseToken\":\"" + sku + "\",\"orderId\":\"GPA.1\",\"quantity\":1,\"acknowledged\":false}", "sig")));
        AppHost.await(() -> owned.getAsInt() == before + amount);
        assertEquals(sku + " grants its pack", before + amount, owned.getAsInt());
    }

    /** As a new process: the app asks Play what it holds (nothing), forgetting an earlier test's subscription and purchases. */
    private static void asANewProcess() throws InterruptedException {
        BillingClientLifecycle billing = BillingClientLifecycle.getInstance();
        billing.getBillingClient().endConnection();
        billing.connectToPlayBillingService();
        AppHost.await(() -> !BillingManager.isSubscribed());
    }

    @Test
    public void eachPackIsOneControlAndATouchOnItBuysThatPack() throws Exception {
        Activity hints = hintsStoreFromSettings();
        asANewProcess();
        host.settle(Duration.ofMillis(300));
        IntSupplier hintCount = () -> HintsManager.getCount(app);
        assertPackBuys(((ViewGroup) hints.findViewById(R.id.hint_12)).getChildAt(0), Arrays.asList(hints.getString(R.string.store_hints_12), "$1.99"),
                "1.99usd_12hints", hintCount, 12);
        assertPackBuys(((ViewGroup) hints.findViewById(R.id.hint_50)).getChildAt(0), Arrays.asList(hints.getString(R.string.store_hints_50), "$5.99"),
                "5.99usd_50hints", hintCount, 50);
        View store = diamondsStoreFromAPricedPicture();
        IntSupplier diamonds = DiamondsManager::getCount;
        assertPackBuys(store.findViewById(R.id.tv_100_diamonds_count), Arrays.asList("$0.99", "100 diamonds"), "0.99usd_100diamonds", diamonds, 100);
        assertPackBuys(store.findViewById(R.id.tv_300_diamonds_count), Arrays.asList("$1.99", "300 diamonds"), "1.99usd_300diamonds", diamonds, 300);
        assertPackBuys(store.findViewById(R.id.tv_800_diamonds_count), Arrays.asList("$3.99", "800 diamonds"), "3.99usd_800diamonds", diamonds, 800);
    }

    /**
     * The Premium screen: each plan shows its price once (its shown state's), and a touch on another plan's price selects that plan;
     * its close shows its word, and a touch on it closes the screen.
     */
    @Test
    public void premiumPlansShowOnePriceEachAndATouchMovesTheSelection() throws Exception {
        Activity premium = open(screens.get(1));
        View week = premium.findViewById(R.id.layout_plan_week);
        View year = premium.findViewById(R.id.layout_plan_year);
        View month = premium.findViewById(R.id.layout_plan_month);
        assertEquals(Arrays.asList(premium.getString(R.string.store_plan_weekly), "$4.99"), AppHost.visibleTexts(week));
        assertEquals(Arrays.asList(premium.getString(R.string.store_plan_yearly), "$59.99", "$89.99/year"), AppHost.visibleTexts(year));
        assertEquals(Arrays.asList(premium.getString(R.string.store_plan_monthly), "$9.99", "$12.99/month"), AppHost.visibleTexts(month));
        assertTrue("the year plan starts selected", year.findViewById(R.id.cl_year_selected).isShown() && !year.findViewById(R.id.cl_year_normal).isShown());
        AppHost.touch(month.findViewById(R.id.tv_price_normal));
        assertTrue("the month plan is selected", month.findViewById(R.id.cl_month_selected).isShown() && !month.findViewById(R.id.cl_month_normal).isShown());
        assertTrue("the year plan is not", year.findViewById(R.id.cl_year_normal).isShown() && !year.findViewById(R.id.cl_year_selected).isShown());
        assertEquals(Arrays.asList(premium.getString(R.string.store_plan_monthly), "$9.99", "$12.99/month"), AppHost.visibleTexts(month));
        ImageView close = premium.findViewById(R.id.iv_close_btn);
        Bitmap picture = ((BitmapDrawable) close.getDrawable()).getBitmap();
        Set<Integer> colours = new HashSet<>(); // a word across its middle: more than the one colour of a plain shape
        for (int x = picture.getWidth() / 4; x < picture.getWidth() * 3 / 4; x++) colours.add(picture.getPixel(x, picture.getHeight() / 2));
        assertTrue("the close shows its word", colours.size() > 1);
        AppHost.touch(close);
        assertTrue("a touch on close closes the Premium screen", premium.isFinishing());
    }

    @Test
    public void theHintsStoreTakesRealTouchesAndShowsNoRewardNoticeAtRest() throws Exception {
        Activity hints = hintsStoreFromSettings();
        host.settle(Duration.ofMillis(300));
        assertFalse("no reward notice at rest", hints.findViewById(R.id.reward_notify).isShown());
        List<String> texts = AppHost.visibleTexts(hints.getWindow().getDecorView());
        assertTrue("its title, no placeholder: " + texts, texts.contains(hints.getString(R.string.promotion_store_hint_store)) && !texts.contains("Title"));
        List<Boolean> flows = new ArrayList<>();
        Observer<Boolean> flow = flows::add;
        BillingManager.purchaseInProgress.observeForever(flow);
        AppHost.touch(hints.findViewById(R.id.hint_12));
        BillingManager.purchaseInProgress.removeObserver(flow);
        assertTrue("a touch on an offer starts its purchase flow", flows.contains(true));
        AppHost.touch(hints.findViewById(R.id.close));
        assertTrue("a touch on close closes the store", hints.isFinishing());
    }

    /** With the app's defaults a hint from the store's ad row comes only through a video: none loads here, so none is given. */
    @Test
    public void theAdRowOffersAVideoAndGrantsNoHintWithoutOne() throws Exception {
        AppCompatActivity hints = (AppCompatActivity) hintsStoreFromSettings();
        host.settle(Duration.ofMillis(300));
        assertNull(ShadowDialog.getLatestDialog());
        int count = HintsManager.getCount(app);
        AppHost.touch(hints.findViewById(R.id.ad_hint));
        assertNotNull("the watch-a-video dialog opens", ShadowDialog.getLatestDialog().findViewById(R.id.cl_watch_ad));
        // At rest it shows its labels: no placeholder, and no "-20" (shown only while diamonds are spent).
        List<String> texts = AppHost.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains(hints.getString(R.string.watch_ad_title_hint))
                && Collections.disjoint(texts, Arrays.asList("Title", "Ad ticket title", "Floating ad ticket count", "Remove ad price", "-20")));
        AppHost.run(Duration.ofSeconds(11)); // its wait for a video
        assertNull("no video comes: it closes", hints.getSupportFragmentManager().findFragmentByTag("hint"));
        assertEquals(hints.getString(R.string.toast_message_no_video_try_again), ShadowToast.getTextOfLatestToast());
        assertEquals("no hint is given", count, HintsManager.getCount(app));
    }

    /** A tap on a picture of a list, as the list's task-info observer routes it. */
    private AppCompatActivity tapPicture(PaintingTaskBrief brief, TaskInfo info) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PaintingTaskListFragment fragment = PaintingTaskListFragment.newInstance(0, "library");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        MutableLiveData<Object> taskInfo = new MutableLiveData<>();
        taskInfo.observe(activity, new TaskUnlockObserver(taskInfo, activity, brief, fragment, fragment, 1));
        taskInfo.setValue(info);
        return activity;
    }

    /** A VIP picture (daily tag 3). */
    private Intent tapVipPicture() {
        PaintingTaskBrief brief = new PaintingTaskBrief();
        brief.setId("vip_1");
        Intent next = shadowOf(tapPicture(brief, new TaskInfo(3, 0, 0, "vip_1", "daily"))).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    /** A picture priced above the diamonds owned says so and opens the diamonds store dialog, no screen. */
    private View diamondsStoreFromAPricedPicture() {
        DiamondsManager.INSTANCE.consume(DiamondsManager.INSTANCE.getCount());
        PaintingTaskBrief brief = new PaintingTaskBrief();
        brief.setId("priced_1");
        brief.setDiamondPrice(30);
        AppCompatActivity activity = tapPicture(brief, null);
        assertNull("it opens no screen", host.settle(Duration.ofMillis(300)));
        assertEquals(activity.getString(R.string.diamond_insufficient), ShadowToast.getTextOfLatestToast());
        DialogFragment store = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("promotion_store_dialog");
        return store.getDialog().getWindow().getDecorView();
    }

    @Test
    public void vipPicturesStayLockedWhileUnpaid() {
        Intent next = tapVipPicture();
        assertEquals(HalloweenPromotionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("4.99usd_week", next.getStringExtra("highlight_sku"));
    }

    @Test
    public void aSubscriptionSetOnTheStandInTurnsAdsOffAndOpensVipPictures() throws Exception {
        open(screens.get(0));
        BillingClient.setTestPurchases(BillingClient.ProductType.SUBS, Collections.singletonList(new Purchase(
                "{\"productId\":\"4.99usd_week\",\"purchaseToken\":\"w1\",\"orderId\":\"GPA.w1\",\"quantity\":1,\"acknowledged\":false}", "sig")));
        AppHost.await(BillingManager::getRemoveAd);

        assertTrue(BillingManager.isSubscribed());
        assertTrue("ads are off", BillingManager.getRemoveAd());
        assertEquals(PaintingTaskActivity.class.getName(), tapVipPicture().getComponent().getClassName());
    }

    @Test
    public void aRemoveAdsPurchaseSetOnTheStandInTurnsAdsOffForGood() throws Exception {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(PaintingTaskListActivity.class, host.follow(launcher, Duration.ofSeconds(8)).getClass());
        asANewProcess();
        BillingClient.setTestPurchases(BillingClient.ProductType.INAPP, Collections.singletonList(new Purchase(
                "{\"productId\":\"6.99_remove_ads\",\"purchaseToken\":\"r1\",\"orderId\":\"GPA.r1\",\"quantity\":1,\"acknowledged\":false}", "sig")));
        AppHost.await(BillingManager::getRemoveAd);

        assertTrue(BillingManager.isPurchased());
        assertFalse(BillingManager.isSubscribed());
        assertTrue("ads are off", BillingManager.getRemoveAd());

        Activity store = open(screens.get(0));
        press(store.findViewById(R.id.iv_close_btn));
        host.settle(Duration.ofMillis(300));
        assertTrue(store.isFinishing());
        assertTrue("ads stay off after a store screen", BillingManager.getRemoveAd());
    }
}
