/*
 * Describes the billing catalogue and grants goods for acknowledged purchases. The nested
 * SkuCatalog picks SKU strings and lists from FeatureFlags2 switches, testing them in a fixed
 * order where the first set flag wins, and for two SKUs also a sale time window. The singleton
 * implements BillingManager.Config by delegating to those static lists. acknowledgePurchase is
 * static and works apart from the catalogue: it resolves a Merchandise by SKU and changes hint
 * counts or hint state according to its category.
 */
package com.ixvonix.lib;

import android.content.Context;

import com.norsalix.art.PaintingApplication;
import com.norsalix.art.activity.Merchandise;
import com.norsalix.art.model.HalloweenActivityInterval;

import java.lang.ref.Reference;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PurchaseAcknowledger implements BillingManager.Config
{
    /**
     * Static SKU rules; flags are read on every call and nothing is cached here.
     */
    public static final class SkuCatalog
    {
        /**
         * Flags are tested in this order: splash preload, proxy routing, premium pass, web view
         * mode with the sale window, then cloud backup, and the first match returns. When web view
         * mode is on but the time is outside the window, checking continues with cloud backup, and
         * with no match the result is 9.99usd_unlimitedhints.
         */
        public static String UNLIMITED_HINTS_SKU()
        {
            if (FeatureFlags2.isSplashPreload()) {
                return "4.99usd_unlimitedhint";
            }
            if (FeatureFlags2.isProxyRouting()) {
                return "9.99usd_unlimitedhints";
            }
            if (FeatureFlags2.isHasPremiumPass()) {
                return "3.99usd_unlimitedhints";
            }
            if (FeatureFlags2.isWebViewMode()) {
                // Christmas sale window
                Calendar christmasStart = Calendar.getInstance();
                // Calendar.getInstance() starts at the current moment and set() replaces only year
                // to second, so both bounds keep the current millisecond and use the default time
                // zone.
                christmasStart.set(2021, Calendar.DECEMBER, 1, 0, 0, 0);
                Calendar christmasEnd = Calendar.getInstance();
                christmasEnd.set(2022, Calendar.JANUARY, 6, 0, 0, 0);
                Date currentTime = new Date();
                Date christmasEndTime = christmasEnd.getTime();
                Date christmasStartTime = christmasStart.getTime();
                // Both bounds are exclusive: a time equal to the start or the end counts as out of
                // range, so the sale SKU is returned only strictly between them.
                boolean outOfRange = christmasEndTime != null && !currentTime.before(christmasEndTime) || christmasStartTime != null && !christmasStartTime.before(currentTime);
                if (!outOfRange) {
                    return "6.99usd_unlimitedhints_xmas";
                }
            }
            if (FeatureFlags2.isCloudBackup()) {
                return "29.99usd_unlimitedhints";
            }
            return "9.99usd_unlimitedhints";
        }

        /**
         * Unlike the other checks, a null sku is not guarded and throws NullPointerException at
         * length(); an empty sku returns false.
         */
        public static boolean isMonthlySku(final String sku) {
            boolean result = true;
            if (sku.length() == 0)
                return false;

            // The switch is on hashCode and each case confirms with equals, so any other string
            // sharing one of these hashes still gets false; true is returned only for the four
            // month discount SKUs and 12.99usd_month.
            switch (sku.hashCode()) {
                case -1506588172: {
                    if (sku.equals("3.99usd_month_discount")) return result;
                    {
                        result = false;
                        return result;
                    }
                }
                case -1287733454: {
                    if (sku.equals("5.99usd_month_discount")) return result;
                    {
                        result = false;
                        return result;
                    }
                }
                case -850024018: {
                    if (sku.equals("9.99usd_month_discount")) return result;
                    {
                        result = false;
                        return result;
                    }
                }
                case 0: {
                    if (sku.equals("")) return result;
                    {
                        result = false;
                        return result;
                    }
                }
                case 750322835: {
                    if (sku.equals("4.99usd_month_discount")) return result;
                    {
                        result = false;
                        return result;
                    }
                }
                case 2112495386: {
                    if (sku.equals("12.99usd_month")) return result;
                    result = false;
                    return result;
                }
                default: {
                    result = false;
                    return result;
                }
            }
        }

        /**
         * Null throws through checkNotNullParameter and the empty string returns false before the
         * switch. The accepted set covers every value UNLIMITED_HINTS_SKU can return plus
         * 4.99usd_unlimitedhints, which appears in the in-app lists.
         */
        public static boolean isUnlimitedHintsSku(final String sku) {
            Intrinsics.checkNotNullParameter(sku, "sku");

            if (sku.length() == 0)
                return false;

            switch (sku) {
                case "29.99usd_unlimitedhints":
                case "6.99usd_unlimitedhints_xmas":
                case "9.99usd_unlimitedhints":
                case "3.99usd_unlimitedhints":
                case "4.99usd_unlimitedhint":
                case "":
                case "4.99usd_unlimitedhints":
                    return true;
            }

            return false;
        }

        /**
         * Matching is exact and case-sensitive, so the stored spelling yearly_subcribe_notrial
         * must be kept as is. The set includes every value YEARLY_SKU can return.
         */
        public static boolean isYearlySku(final String sku) {
            Intrinsics.checkNotNullParameter(sku, "sku");
            if (sku.length() == 0)
                return false;

            switch (sku) {
                case "yearly_subcribe_notrial":
                case "59.99usd_year_discount":
                case "39.99usd_year_xmas":
                case "29.99usd_year_discount":
                case "":
                case "39.99usd_year":
                case "8.99usd_year_discount":
                case "9.99usd_year_discount":
                case "89.99usd_year":
                    return true;
            }

            return false;
        }

        /**
         * Both SKUs are listed in IN_APP_SKUS only under low-memory mode; every other branch lists
         * just 6.99_remove_ads.
         */
        public static String REMOVE_ADS_SKU() {
            if (HalloweenActivityInterval.isInHalloweenIAPInterval()) {
                return "5.99usd_removeads";
            }
            return "6.99_remove_ads";
        }

        /**
         * The Halloween interval wins over every flag. With premium pass on, the window and
         * offline checks are skipped and the discount SKU is returned; otherwise the sale window
         * is tried under web view mode, then offline mode, and the discount SKU is the fallback.
         */
        public static String YEARLY_SKU() {
            if (HalloweenActivityInterval.isInHalloweenIAPInterval()) {
                return "39.99usd_year";
            }
            if (!FeatureFlags2.isHasPremiumPass()) {
                if (FeatureFlags2.isWebViewMode()) {
                    // Christmas sale window
                    Calendar christmasStart = Calendar.getInstance();
                    christmasStart.set(2021, Calendar.DECEMBER, 1, 0, 0, 0);
                    Calendar christmasEnd = Calendar.getInstance();
                    christmasEnd.set(2022, Calendar.JANUARY, 6, 0, 0, 0);
                    Date currentTime = new Date();
                    Date christmasEndTime = christmasEnd.getTime();
                    Date christmasStartTime = christmasStart.getTime();
                    boolean outOfRange = christmasEndTime != null && !currentTime.before(christmasEndTime) || christmasStartTime != null && !christmasStartTime.before(currentTime);
                    if (!outOfRange) {
                        return "39.99usd_year_xmas";
                    }
                }
                if (FeatureFlags2.isOfflineMode()) {
                    return "39.99usd_year";
                }
            }
            return "9.99usd_year_discount";
        }

        /** The goods that are consumed on purchase and granted by the repository (hints, diamonds, coins, card goods). */
        public static List<String> autoConsumeSkus() {
            return CollectionsKt.listOf("1.99usd_12hints", "5.99usd_50hints", "3.99_50hints", "0.99usd_100diamonds", "1.99usd_300diamonds", "3.99usd_800diamonds", "2.99usd_600diamonds_20hints", "1.99usd_400coins", "3.99usd_1000coins", "5.99usd_2000coins", "0.99_2000cardprops", "1.99_5000cardprops", "6.99_50000cardprops", "9.99_unlimitedcardprops", "2.99_3cardevents", "1.99_unlock_card_event_pics");
        }

        public static List<String> getSubscriptionSkus() {
            return SUBSCRIPTION_SKUS();
        }

        /**
         * Under low-memory mode the list is mutable so legacy layout can append three entries, two
         * of them empty strings, which then make isSubscription("") true. Premium pass alone gives
         * three SKUs, and with neither flag the result is empty, so every isSubscription call
         * returns false.
         */
        public static List SUBSCRIPTION_SKUS() {
            if (FeatureFlags2.isLowMemoryMode()) {
                List subscriptionSKUs = CollectionsKt.mutableListOf(new String[]{"4.99usd_week", "12.99usd_month", "89.99usd_year", "4.99usd_week_discount", "29.99usd_year_discount", "9.99usd_month_discount", "4.99usd_month_discount", "59.99usd_year_discount", "5.99usd_month_discount", "9.99usd_year_discount", "39.99usd_year_xmas", "39.99usd_year", "8.99usd_year_discount", "3.99usd_month_discount", "1.99usd_week_discount", "2023_blackfriday_discount", "6.99_weekly_subscribe"});
                if (FeatureFlags2.isLegacyLayout()) {
                    subscriptionSKUs.add("yearly_subcribe_notrial");
                    subscriptionSKUs.add("");
                    subscriptionSKUs.add("");
                    return subscriptionSKUs;
                }
                return subscriptionSKUs;
            }
            if (FeatureFlags2.isHasPremiumPass()) {
                return CollectionsKt.listOf(new String[]{"4.99usd_week", "9.99usd_month_discount", "59.99usd_year_discount"});
            }
            return CollectionsKt.emptyList();
        }

        /**
         * Flags are tested from offline cache down to premium pass, and the first match returns
         * its whole list; lists are not merged. Reader mode gives only the remove-ads SKU, and no
         * flag at all gives an empty list. The legacy-layout list holds three empty strings.
         */
        public static List IN_APP_SKUS() {
            if (FeatureFlags2.isOfflineCache()) {
                return CollectionsKt.listOf(new String[]{"1.99usd_12hints", "5.99usd_50hints", "29.99usd_unlimitedhints", "4.99usd_unlimitedhints", "6.99_remove_ads","1.99_unlock_event_pics","1.99_unlock_card_event_pics", "2.99_3cardevents"});
            }
            if (FeatureFlags2.isSplashPreload()) {
                return CollectionsKt.listOf(new String[]{"1.99usd_12hints", "4.99usd_unlimitedhint", "6.99_remove_ads", "4.99usd_unlimitedhints","1.99_unlock_event_pics","1.99_unlock_card_event_pics","2.99_3cardevents"});
            }
            if (FeatureFlags2.isProxyRouting()) {
                return CollectionsKt.listOf(new String[]{"1.99usd_12hints", "5.99usd_50hints", "9.99usd_unlimitedhints", "6.99_remove_ads", "4.99usd_unlimitedhints","1.99_unlock_event_pics","1.99_unlock_card_event_pics","2.99_3cardevents"});
            }
            if (FeatureFlags2.isLegacyLayout()) {
                return CollectionsKt.listOf(new String[]{"1.99usd_12hints", "5.99usd_50hints", "9.99usd_unlimitedhints", "4.99usd_unlimitedhints", "6.99_remove_ads", "", "", "", "1.99_unlock_event_pics","1.99_unlock_card_event_pics","2.99_3cardevents"});
            }
            if (FeatureFlags2.isLowMemoryMode()) {
                return CollectionsKt.listOf(new String[]{"1.99usd_12hints", "5.99usd_50hints", "29.99usd_unlimitedhints", "9.99usd_unlimitedhints", "6.99usd_unlimitedhints_xmas", "4.99usd_unlimitedhints", "0.99usd_100diamonds", "1.99usd_300diamonds", "3.99usd_800diamonds", "2.99usd_600diamonds_20hints", "6.99_remove_ads","5.99usd_removeads","3.99usd_unlockhalloweenpics","1.99_unlock_event_pics","1.99_unlock_card_event_pics","2.99_3cardevents","0.99_2000cardprops","1.99_5000cardprops","6.99_50000cardprops","9.99_unlimitedcardprops","3.99_50hints"});
            }
            if (FeatureFlags2.isHasPremiumPass()) {
                return CollectionsKt.listOf(new String[]{"1.99usd_12hints", "5.99usd_50hints", "9.99usd_unlimitedhints", "3.99usd_unlimitedhints", "1.99usd_400coins", "3.99usd_1000coins", "5.99usd_2000coins","6.99_remove_ads"});
            }
            return FeatureFlags2.isReaderMode() ? CollectionsKt.listOf("6.99_remove_ads") : CollectionsKt.emptyList();
        }


    }

    /** Made with the class: screens read it directly before anything asks for getInstance(). */
    public static PurchaseAcknowledger instance = new PurchaseAcknowledger();

    /**
     * The one instance; made again if it was cleared.
     */
    public static PurchaseAcknowledger getInstance() {
        // The field is public and writable, so it can be null here; a fresh instance then replaces
        // it.
        if (PurchaseAcknowledger.instance == null) {
            PurchaseAcknowledger.instance = new PurchaseAcknowledger();
        }

        final PurchaseAcknowledger purchaseAck = PurchaseAcknowledger.instance;
        Intrinsics.checkNotNull(purchaseAck);
        return purchaseAck;
    }

    @Override
    public List<String> getSubscriptionSkus() {
        return SkuCatalog.getSubscriptionSkus();
    }

    @Override
    public List<String> getInAppSkus() {
        return SkuCatalog.IN_APP_SKUS();
    }

    /**
     * The consumable list from autoConsumeSkus is handed over as the preloaded SKUs.
     */
    @Override
    public List<String> getPreloadedSkus() {
        return SkuCatalog.autoConsumeSkus();
    }

    /** This catalog holds no key: {@link PublicKeyProvider} gives the one the app has. */
    @Override
    public String getPublicKey() {
        return "";
    }

    /**
     * Only membership in the current subscription list counts; isMonthlySku and isYearlySku are
     * not consulted.
     */
    public boolean isSubscription(String sku) {
        return getSubscriptionSkus().contains(sku);
    }

    public boolean isUnlimitedHintsSku(String sku) {
        return SkuCatalog.isUnlimitedHintsSku(sku);
    }

    public boolean isYearlySku(String sku) {
        return SkuCatalog.isYearlySku(sku);
    }

    /**
     * A null sku throws, an unknown one is only logged, and a known item whose category is neither
     * 1 nor 2 changes nothing. Category 1 passes the item's quantity with true to
     * HintsManager.updateCount.
     */
    public static void acknowledgePurchase(final String sku) {
        Intrinsics.checkNotNullParameter(sku, "sku");
        final Merchandise item = MerchandiseLookup.findBySku(sku);
        if(item!=null) {
            final int type = item.category;
                switch(type) {
                    case 1: {
                        final HintsManager hintsManager = HintsManager.instance;
                        HintsManager.updateCount(item.quantity, true);
                        break;
                    }
                    case 2: {
                        final HintsManager hintsManager = HintsManager.instance;
                        final Reference contextRef = AppContextHolder.contextRef;
                        Context context;
                        // The context comes from the first source that yields one: the referenced
                        // context in AppContextHolder, then AppContextProvider, then the
                        // application instance; checkNotNull throws if even that is null.
                        if (contextRef == null || (context = (Context) contextRef.get()) == null) {
                            context = AppContextProvider.getContext();
                        }
                        if (context == null) {
                            context = PaintingApplication.getInstance();
                            Intrinsics.checkNotNull(context);
                        }
                        // Category 2 ignores the item's quantity: it sets hint state to true and
                        // then calls updateCount with 0 and false, in that order.
                        HintsManager.updateState(context, true);
                        HintsManager.updateCount(0, false);
                        break;
                    }
                }
        }else {
            AppLogger.logDebug("vo1", "acknowledgeNonConsumablePurchases sku not found: " + sku);
        }
    }
}
