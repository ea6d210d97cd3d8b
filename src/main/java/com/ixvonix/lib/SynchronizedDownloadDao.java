/*
 * Thread-safe decorator for a download DAO: nearly every call locks the wrapped delegate object
 * itself and forwards to it, so calls made through this wrapper run one at a time. The connection
 * is captured once at construction and returned without locking, and createDownloadInfo also
 * forwards without the lock. Query results are assigned under the lock but returned after it is
 * released, so callers use them outside the lock.
 */
package com.ixvonix.lib;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import com.tonyodev.fetch2.database.DownloadInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SynchronizedDownloadDao implements DownloadDao<DownloadInfo> {
    /**
     * Serves as both the forwarding target and the monitor, so any other code synchronizing on
     * this same instance shares the lock.
     */
    public final DownloadDao<DownloadInfo> delegate;
    public final DaoConnection connection;

    public SynchronizedDownloadDao(DownloadDao<DownloadInfo> dao) {
        this.delegate = dao;
        // Read once here, so getConnection keeps returning this value whatever the delegate
        // reports later.
        this.connection = dao.getConnection();
    }

    @Override
    public final void delete(DownloadInfo downloadInfo) {
        Intrinsics.checkNotNullParameter(downloadInfo, "downloadInfo");
        synchronized (this.delegate) {
            this.delegate.delete(downloadInfo);
            Unit unit = Unit.INSTANCE;
        }
    }

    @Override
    public final void deleteAll(ArrayList arrayList) {
        synchronized (this.delegate) {
            this.delegate.deleteAll(arrayList);
            Unit unit = Unit.INSTANCE;
        }
    }

    @Override
    public final List<DownloadInfo> query(DownloadQuery downloadQuery) {
        List<DownloadInfo> list;
        synchronized (this.delegate) {
            list = this.delegate.query(downloadQuery);
        }
        return list;
    }

    @Override
    public final List<DownloadInfo> getByIds(List<Integer> ids) {
        Intrinsics.checkNotNullParameter(ids, "ids");
        List<DownloadInfo> list;
        synchronized (this.delegate) {
            list = this.delegate.getByIds(ids);
        }
        return list;
    }

    /**
     * Registering the callback under the lock keeps it from changing while another call on the
     * delegate is running.
     */
    @Override
    public final void setCallback(DownloadHandler.Session.Callback callback) {
        synchronized (this.delegate) {
            this.delegate.setCallback(callback);
            Unit unit = Unit.INSTANCE;
        }
    }

    @Override
    public final void save(DownloadInfo downloadInfo) {
        synchronized (this.delegate) {
            this.delegate.save(downloadInfo);
            Unit unit = Unit.INSTANCE;
        }
    }

    @Override
    public final DownloadInfo getByFile(String str) {
        Intrinsics.checkNotNullParameter(str, "file");
        DownloadInfo info;
        synchronized (this.delegate) {
            info = this.delegate.getByFile(str);
        }
        return info;
    }

    @Override
    public final DaoConnection getConnection() {
        return this.connection;
    }

    /**
     * Because close takes the lock, it waits for any call already running through this wrapper to
     * finish first.
     */
    @Override
    public final void close() throws IOException {
        synchronized (this.delegate) {
            this.delegate.close();
            Unit unit = Unit.INSTANCE;
        }
    }

    @Override
    public final DownloadInfo createDownloadInfo() {
        // Unlike the other delegate calls this one is not locked, so it can run alongside them.
        return this.delegate.createDownloadInfo();
    }

    @Override
    public final List<DownloadInfo> get() {
        List<DownloadInfo> list;
        synchronized (this.delegate) {
            list = this.delegate.get();
        }
        return list;
    }

    /**
     * Returns the wrapped DAO's own getDelegate result, not the delegate field of this wrapper.
     */
    @Override
    public final DownloadDao.Delegate<DownloadInfo> getDelegate() {
        DownloadDao.Delegate<DownloadInfo> delegate;
        synchronized (this.delegate) {
            delegate = this.delegate.getDelegate();
        }
        return delegate;
    }

    @Override
    public final void sanitize() {
        synchronized (this.delegate) {
            this.delegate.sanitize();
            Unit unit = Unit.INSTANCE;
        }
    }

    @Override
    public final void update(DownloadInfo downloadInfo) {
        Intrinsics.checkNotNullParameter(downloadInfo, "downloadInfo");
        synchronized (this.delegate) {
            this.delegate.update(downloadInfo);
            Unit unit = Unit.INSTANCE;
        }
    }

    @Override
    public final ValuePair<DownloadInfo, Boolean> insert(DownloadInfo downloadInfo) {
        ValuePair<DownloadInfo, Boolean> pair;
        synchronized (this.delegate) {
            pair = this.delegate.insert(downloadInfo);
        }
        return pair;
    }

    @Override
    public final List<DownloadInfo> getByGroup(int i) {
        List<DownloadInfo> list;
        synchronized (this.delegate) {
            list = this.delegate.getByGroup(i);
        }
        return list;
    }

    @Override
    public final void updateAll(List<? extends DownloadInfo> list) {
        Intrinsics.checkNotNullParameter(list, "downloadInfoList");
        synchronized (this.delegate) {
            this.delegate.updateAll(list);
            Unit unit = Unit.INSTANCE;
        }
    }

    @Override
    public final long getPendingCount(boolean z) {
        long count;
        synchronized (this.delegate) {
            count = this.delegate.getPendingCount(z);
        }
        return count;
    }
}
