package com.ixvonix.lib

/**
 * The subscription plans the promotion screens offer. The screens branch on each plan's position
 * (weekly 2-3, yearly 4, 7-9 and 11, monthly 6, 10 and 12; 0, 1 and 5 have no card), so the
 * order stays as it is.
 */
enum class SubscriptionPlan(@JvmField val sku: String) {
    YEARLY_WITHOUT_TRIAL("yearly_subcribe_notrial"),
    YEARLY_DISCOUNT_TEST("29.99usd_year_discount"),
    WEEKLY("4.99usd_week"),
    WEEKLY_DISCOUNT("4.99usd_week_discount"),
    YEARLY_DISCOUNT("59.99usd_year_discount"),
    MONTHLY_DISCOUNT_TEST("4.99usd_month_discount"),
    MONTHLY_DISCOUNT("9.99usd_month_discount"),
    YEARLY_DISCOUNT_3999("39.99usd_year"),
    YEARLY_XMAS_DISCOUNT("9.99usd_year_discount"),
    YEARLY_XMAS_DISCOUNT_3999("39.99usd_year_xmas"),
    MONTHLY("12.99usd_month"),
    YEARLY("89.99usd_year"),
    MONTHLY_XMAS_DISCOUNT("5.99usd_month_discount");

    @JvmField
    val skuId: String = sku

    /** Every plan is a Play subscription. */
    @JvmField
    val type: String = "subs"

    @JvmField
    val skuType: String = type
}
