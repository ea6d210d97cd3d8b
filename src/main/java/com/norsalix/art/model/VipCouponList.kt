/*
 * Keeps the VIP coupons in one shared instance, which init loads from JSON in storage and which is
 * written back after each add or remove. Until init runs, the shared instance is an empty list. A
 * failed read or parse also leaves an empty list.
 */
package com.norsalix.art.model

import com.google.gson.Gson
import com.ixvonix.lib.CoroutineBuilders

class VipCouponList(var couponList: MutableList<VipCoupon> = mutableListOf()) {
    companion object {
        private val savedKey: String
            get () = "prefVipCoupon"
        var vipCouponList: VipCouponList = VipCouponList()
        fun init() {
            vipCouponList = try {
                val listString = CoroutineBuilders.getString(savedKey, "{}")
                Gson().fromJson<VipCouponList>(listString, VipCouponList::class.java)
            } catch (e: Exception) {
                VipCouponList()
            }
        }
    }

    /**
     * Adds count identical coupons that share one type and one timestamp; a count of 0 or less
     * adds nothing but still saves.
     */
    fun add(couponType: Int, count: Int = 1, timestamp: Long = System.currentTimeMillis()) {
        repeat(count) {
            couponList.add(VipCoupon(couponType, timestamp))
        }
        save()
    }

    fun remove(coupon: VipCoupon): Boolean {
        // Matches on type and timestamp rather than identity, so when several coupons are equal
        // only the first one is removed.
        val index = couponList.indexOfFirst {
            it.couponType == coupon.couponType && it.timestamp == coupon.timestamp
        }
        return if (index != -1) {
            couponList.removeAt(index)
            save()
            true
        } else {
            false
        }

    }

    fun save() {
        val listString = Gson().toJson(vipCouponList)
        CoroutineBuilders.putString(savedKey, listString)
    }
}
