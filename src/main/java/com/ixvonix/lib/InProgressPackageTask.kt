package com.ixvonix.lib

import com.norsalix.art.database.entity.PushGift
import java.util.concurrent.Callable

/**
 * The picture a "bonus" deep link gives: recorded as a gift now (push_gift_info), so it heads the
 * Gift list. Answers true once recorded.
 */
class InProgressPackageTask(private val bonus: String) : Callable<Boolean> {
    override fun call(): Boolean {
        val dao = AppDatabaseHolder.getInstance().pushGiftDao()
        dao.database.assertNotSuspendingTransaction()
        dao.database.beginTransaction()
        try {
            dao.insertAdapter.insert(PushGift(bonus, System.currentTimeMillis()))
            dao.database.setTransactionSuccessful()
        } finally {
            dao.database.endTransaction()
        }
        return true
    }
}
