/*
 * Keeps the star balance, redeemed and finished constellation names, and the event window, and
 * stores them as Gson JSON under "prefConstellationsInfo". The companion lazily loads one shared
 * instance from that preference. Each mutating method saves right after it changes state, and
 * methods that change nothing skip the save. Public fields assigned directly are not saved until a
 * later method call saves.
 */
package com.norsalix.art.model

import com.google.gson.Gson
import com.ixvonix.lib.Constellation
import com.ixvonix.lib.CoroutineBuilders
import com.google.gson.annotations.SerializedName
import java.util.Calendar

class ConstellationInfo(
    @SerializedName("starCount")
    var starCount: Int = 0,

    @SerializedName("gaveInitStar")
    var gaveInitStar: Boolean = false,

    @SerializedName("redeemedConstellationsList")
    var redeemedConstellationsList: MutableList<String> = mutableListOf(),

    @SerializedName("finishedConstellationsList")
    var finishedConstellationsList: MutableList<String> = mutableListOf(),

    @SerializedName("shownFinishDialog")
    var shownFinishDialog: Boolean = false,

    @SerializedName("startAt")
    var startAt: Long? = null,

    @SerializedName("endAt")
    var endAt: Long? = null
) {

    /**
     * Writes the whole object. Its keys follow the SerializedName values, so those keys must stay
     * stable for the lazy loader to read old data.
     */
    private fun save() {
        val str = Gson().toJson(this)
        CoroutineBuilders.putString("prefConstellationsInfo", str)
    }

    /**
     * diff is added without bounds, so a negative diff can take starCount below zero.
     */
    fun addStar(diff: Int) {
        starCount += diff
        save()
    }

    /**
     * When the balance is short nothing changes or is saved. For example, 300 stars with consume
     * 400 returns false.
     */
    fun consumeStar(consume: Int): Boolean {
        if (hasEnoughStar(consume)) {
            starCount -= consume
            save()
            return true
        }
        return false
    }

    fun finish(constellation: Constellation) {
        // Names are stored, and this check keeps each name in the list only once.
        if (!isFinished(constellation)) {
            finishedConstellationsList.add(constellation.name)
            save()
        }
    }

    /**
     * Adds INIT_STAR (400) on each call. gaveInitStar is set here but not checked here.
     */
    fun giveInitStar() {
        starCount += INIT_STAR
        gaveInitStar = true

        save()
    }

    fun hasEnoughStar(consume: Int): Boolean {
        return starCount >= consume
    }

    /**
     * 是不是所有星座都点满了
     */
    fun isAllFinished(): Boolean {
        // Since finish rejects duplicates, 12 entries means 12 distinct names.
        return finishedConstellationsList.size >= 12
    }

    /**
     * 是不是所有星座都买完了
     */
    fun isAllRedeemed(): Boolean {
        return redeemedConstellationsList.size >= 12
    }

    fun isFinished(constellation: Constellation): Boolean {
        return finishedConstellationsList.contains(constellation.name)
    }

    fun isInInterval(): Boolean {
        // Current time in seconds, in the same unit as startAt and endAt. A null bound falls back
        // to a fixed constant, and both ends are inclusive.
        val currentTime = (Calendar.getInstance().getTimeInMillis() / 1000)
        var st: Long? = startAt
        if (st == null) {
            st = 1682438400
        }
        var et: Long? = endAt
        if (et == null) {
            et = 1683216000
        }

        return st <= currentTime && currentTime <= et
    }

    fun isRedeemed(constellation: Constellation): Boolean {
        return redeemedConstellationsList.contains(constellation.name)
    }

    fun recordShownFinishDialog() {
        shownFinishDialog = true
        save()
    }

    fun redeem(constellation: Constellation) {
        if (!isRedeemed(constellation)) {
            redeemedConstellationsList.add(constellation.name)
            save()
        }
    }

    /**
     * Either value may be null, and isInInterval then uses its fallback for that bound.
     */
    fun updateDate(startAt: Long?, endAt: Long?) {
        this.startAt = startAt
        this.endAt = endAt

        save()
    }

    companion object {
        const val INIT_STAR = 400
        const val VIDEO_STAR = 300
        const val CONSUME_STAR = 400

        /**
         * Loaded once per process from the preference; the default "{}" gives an all-default
         * instance. If reading or parsing throws, a new default instance is used.
         */
        val constellationInfo: ConstellationInfo by lazy {
            try {
                val info = CoroutineBuilders.getString("prefConstellationsInfo", "{}")
                return@lazy Gson().fromJson(info, ConstellationInfo::class.java)
            } catch (ex: Exception) {
                // unreadable saved data: start from a fresh instance
            }
            return@lazy ConstellationInfo()
        }
    }
}
