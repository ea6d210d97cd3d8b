package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

/** A screen's view of the diamond balance: spend, check and add diamonds. */
class DiamondViewModel(application: Application) : AndroidViewModel(application) {

    val diamondCount: LiveData<Int> = DiamondsManager.countLiveData

    val diamondCountLive: LiveData<Int> = diamondCount

    init {
        if (DiamondsManager.countLiveData.value == null) {
            DiamondsManager.countLiveData.value = DiamondsManager.getCount()
        }
    }

    /** Spends cost diamonds; false, with nothing spent, when the balance is short. */
    fun consume(cost: Int): Boolean = DiamondsManager.consume(cost)

    fun tryConsume(cost: Int): Boolean = consume(cost)

    fun spend(cost: Int): Boolean = consume(cost)

    fun spendDiamonds(cost: Int): Boolean = consume(cost)

    fun useDiamonds(cost: Int): Boolean = consume(cost)

    fun canAfford(cost: Int): Boolean = DiamondsManager.getCount() >= cost

    fun hasEnoughDiamonds(cost: Int): Boolean = canAfford(cost)

    fun hasDiamonds(cost: Int): Boolean = canAfford(cost)

    fun addDiamond(count: Int) = DiamondsManager.addDiamonds(count)

    fun addDiamonds(count: Int) = addDiamond(count)

    fun grant(count: Int) = addDiamond(count)
}
