package com.ixvonix.lib

import com.norsalix.art.activity.Merchandise

/**
 * The goods each store sku gives. A sku not listed here is no merchandise: it is not offered for
 * sale and grants nothing.
 */
object MerchandiseCatalog {
    private val items: Map<String, Merchandise> = HashMap<String, Merchandise>().apply {
        put("1.99usd_12hints", Merchandise(Merchandise.HINTS, 12, true))
        put("5.99usd_50hints", Merchandise(Merchandise.HINTS, 50, true))
        put("3.99_50hints", Merchandise(Merchandise.HINTS, 50, true))
        for (sku in listOf(
            "29.99usd_unlimitedhints", "9.99usd_unlimitedhints", "6.99usd_unlimitedhints_xmas",
            "4.99usd_unlimitedhints", "4.99usd_unlimitedhint", "3.99usd_unlimitedhints"
        )) {
            put(sku, Merchandise(Merchandise.UNLIMITED_HINTS, 0, true))
        }
        put("0.99usd_100diamonds", Merchandise(Merchandise.DIAMONDS, 100, true))
        put("1.99usd_300diamonds", Merchandise(Merchandise.DIAMONDS, 300, true))
        put("3.99usd_800diamonds", Merchandise(Merchandise.DIAMONDS, 800, true))
        put("2.99usd_600diamonds_20hints", Merchandise(Merchandise.DIAMONDS, 600, true))
        put("1.99usd_400coins", Merchandise(Merchandise.DIAMONDS, 400, true))
        put("3.99usd_1000coins", Merchandise(Merchandise.DIAMONDS, 1000, true))
        put("5.99usd_2000coins", Merchandise(Merchandise.DIAMONDS, 2000, true))
        put("6.99_remove_ads", Merchandise(Merchandise.REMOVE_ADS, 0, true))
        put("5.99usd_removeads", Merchandise(Merchandise.REMOVE_ADS, 0, true))
        // Subscriptions and event goods: the billing state grants them.
        for (sku in listOf(
            "4.99usd_week", "12.99usd_month", "89.99usd_year", "4.99usd_week_discount",
            "29.99usd_year_discount", "9.99usd_month_discount", "4.99usd_month_discount",
            "59.99usd_year_discount", "5.99usd_month_discount", "9.99usd_year_discount",
            "39.99usd_year_xmas", "39.99usd_year", "8.99usd_year_discount", "3.99usd_month_discount",
            "1.99usd_week_discount", "2023_blackfriday_discount", "6.99_weekly_subscribe",
            "yearly_subcribe_notrial",
            "3.99usd_unlockhalloweenpics", "1.99_unlock_event_pics", "1.99_unlock_card_event_pics",
            "2.99_3cardevents", "0.99_2000cardprops", "1.99_5000cardprops", "6.99_50000cardprops",
            "9.99_unlimitedcardprops"
        )) {
            put(sku, Merchandise(Merchandise.OTHER, 0, true))
        }
    }

    @JvmStatic
    fun findBySku(sku: String?): Merchandise? = items[sku]

    @JvmStatic
    fun findMerchandise(sku: String?): Merchandise? = findBySku(sku)
}
