/*
 * Keeps one process-wide holder around the painting database and hands out its DAOs, each built at
 * most once on the database implementation object. getInstance must run first: it fills the
 * lateinit database reference that every DAO accessor reads, and it is the only place that
 * reference is set. Creating the holder and creating each DAO both use check, lock, recheck. The
 * companion object is the lock for the holder, and the database implementation is the lock for
 * each DAO. All the accessors share that one implementation lock, so building one DAO briefly
 * holds up calls to the others.
 */
package com.ixvonix.lib

import com.norsalix.art.database.PaintingDataBase
import com.norsalix.art.database.PaintingDataBase_Impl

class AppDatabaseHolder {

    companion object {
        fun getInstance(): AppDatabaseHolder {
            // Unlocked fast path. Because instance is volatile, a thread that sees it non-null
            // also sees the database reference written just before it.
            instance?.let { return it }
            synchronized(this) {
                // Recheck under the companion lock so that two threads racing past the first check
                // create only one holder and call PaintingDataBase.instance() once.
                instance?.let { return it }
                // The database is assigned before instance is published. If these two lines were
                // swapped, another thread could take the fast path and read the lateinit before it
                // is set, which throws UninitializedPropertyAccessException.
                sInstancePaintingDB = PaintingDataBase.instance()
                instance = AppDatabaseHolder()
                return instance!!
            }
        }

        @Volatile
        private var instance: AppDatabaseHolder? = null
        /**
         * Reading this before getInstance has run throws UninitializedPropertyAccessException, for
         * example through a holder built with the public constructor.
         */
        @Volatile
        private lateinit var sInstancePaintingDB: PaintingDataBase
    }

    // Each DAO is created lazily on the Room implementation, guarded by its lock.
    fun badgeDao(): BadgeDao {
        // The cast ties the holder to the concrete implementation class: if
        // PaintingDataBase.instance() returned any other subclass, this throws ClassCastException.
        // The same holds in every accessor below.
        val impl = sInstancePaintingDB as PaintingDataBase_Impl
        impl._badgeDao?.let { return it }
        synchronized(impl) {
            // Recheck under the lock. Two threads can both pass the unlocked read; only the first
            // to get here builds BadgeDao, and the second returns the same object.
            if (impl._badgeDao == null) {
                impl._badgeDao = BadgeDao(impl)
            }
            // Reading the field again, rather than keeping the new object in a local, returns
            // whichever instance was stored first under the lock.
            return impl._badgeDao!!
        }
    }

    /**
     * Same check, lock, recheck pattern as badgeDao, for _moduleEventDao.
     */
    fun moduleEventDao2(): ModuleEventDao2 {
        val impl = sInstancePaintingDB as PaintingDataBase_Impl
        impl._moduleEventDao?.let { return it }
        synchronized(impl) {
            if (impl._moduleEventDao == null) {
                impl._moduleEventDao = ModuleEventDao2(impl)
            }
            return impl._moduleEventDao!!
        }
    }

    fun achievementDao(): AchievementDao {
        val impl = sInstancePaintingDB as PaintingDataBase_Impl
        impl._achievementDao?.let { return it }
        synchronized(impl) {
            if (impl._achievementDao == null) {
                impl._achievementDao = AchievementDao(impl)
            }
            return impl._achievementDao!!
        }
    }

    fun taskDao(): TaskDao {
        val impl = sInstancePaintingDB as PaintingDataBase_Impl
        impl._taskDao?.let { return it }
        synchronized(impl) {
            if (impl._taskDao == null) {
                impl._taskDao = TaskDao(impl)
            }
            return impl._taskDao!!
        }
    }

    fun giftDao(): GiftDao {
        val impl = sInstancePaintingDB as PaintingDataBase_Impl
        impl._giftDao?.let { return it }
        synchronized(impl) {
            if (impl._giftDao == null) {
                impl._giftDao = GiftDao(impl)
            }
            return impl._giftDao!!
        }
    }

    fun briefDao(): BriefDao {
        val impl = sInstancePaintingDB as PaintingDataBase_Impl
        impl._briefDao?.let { return it }
        synchronized(impl) {
            if (impl._briefDao == null) {
                impl._briefDao = BriefDao(impl)
            }
            return impl._briefDao!!
        }
    }

    fun discoverPictureInfoDao(): DiscoverPictureInfoDao {
        val impl = sInstancePaintingDB as PaintingDataBase_Impl
        impl._discoverPictureInfoDao?.let { return it }
        synchronized(impl) {
            if (impl._discoverPictureInfoDao == null) {
                impl._discoverPictureInfoDao = DiscoverPictureInfoDao(impl)
            }
            return impl._discoverPictureInfoDao!!
        }
    }

    fun pushGiftDao(): PushGiftDao {
        val impl = sInstancePaintingDB as PaintingDataBase_Impl
        impl._pushGiftDao?.let { return it }
        synchronized(impl) {
            if (impl._pushGiftDao == null) {
                impl._pushGiftDao = PushGiftDao(impl)
            }
            return impl._pushGiftDao!!
        }
    }

    fun iabInfoDao(): IabInfoDao {
        val impl = sInstancePaintingDB as PaintingDataBase_Impl
        impl._iabInfoDao?.let { return it }
        synchronized(impl) {
            if (impl._iabInfoDao == null) {
                impl._iabInfoDao = IabInfoDao(impl)
            }
            return impl._iabInfoDao!!
        }
    }

    fun resourceStateDao(): ResourceStateDao {
        val impl = sInstancePaintingDB as PaintingDataBase_Impl
        impl._resourceStateDao?.let { return it }
        synchronized(impl) {
            if (impl._resourceStateDao == null) {
                impl._resourceStateDao = ResourceStateDao(impl)
            }
            return impl._resourceStateDao!!
        }
    }

    fun moduleThemeDao(): ModuleThemeDao {
        val impl = sInstancePaintingDB as PaintingDataBase_Impl
        impl._moduleThemeDao?.let { return it }
        synchronized(impl) {
            if (impl._moduleThemeDao == null) {
                impl._moduleThemeDao = ModuleThemeDao(impl)
            }
            return impl._moduleThemeDao!!
        }
    }

    fun executeStateDao(): ExecuteStateDao {
        val impl = sInstancePaintingDB as PaintingDataBase_Impl
        impl._executeStateDao?.let { return it }
        synchronized(impl) {
            if (impl._executeStateDao == null) {
                impl._executeStateDao = ExecuteStateDao(impl)
            }
            return impl._executeStateDao!!
        }
    }

    /**
     * Another DAO follows this same shape: an unlocked read of its field on the implementation,
     * then a recheck and create under the implementation lock.
     */
    fun unlockTaskDao(): UnlockTaskDao {
        val impl = sInstancePaintingDB as PaintingDataBase_Impl
        impl._unlockTaskDao?.let { return it }
        synchronized(impl) {
            if (impl._unlockTaskDao == null) {
                impl._unlockTaskDao = UnlockTaskDao(impl)
            }
            return impl._unlockTaskDao!!
        }
    }

}
