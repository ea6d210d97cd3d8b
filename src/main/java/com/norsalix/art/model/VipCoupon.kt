/*
 * Holds a coupon kind (year, month or week) together with a timestamp.
 */
package com.norsalix.art.model

class VipCoupon(var couponType: Int, var timestamp: Long) {
    companion object {
        const val COUPON_TYPE_YEAR = 0
        const val COUPON_TYPE_MONTH = 1
        const val COUPON_TYPE_WEEK = 2
    }
}
