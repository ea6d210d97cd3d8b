/*
 * Loads banner rows from a SQL database and turns each one into a BannerInfo with its theme
 * attached. The driver is read from ActivityUtils.sqlDriver once, when the repository is built.
 * The query object is created lazily on the first getDatabase call and reused after that.
 * loadBanners first reads every row from selectAll into memory. Then, for each banner that has a
 * theme id, it runs a second query for that theme before building the result.
 */
package com.ixvonix.lib;

import com.norsalix.art.common.domain.entities.BannerInfo;
import com.norsalix.art.common.domain.entities.BannerInfoTheme;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BannerInfoRepository {
    /**
     * SynchronizedLazy builds this once under a lock, so concurrent first calls to getDatabase
     * share one query object.
     */
    public final kotlin.Lazy lazyQueries;
    public r7 driver = ActivityUtils.sqlDriver;

    public BannerInfoRepository() {
        final class DatabaseFactory extends v72 implements ad1 {
            public DatabaseFactory() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // The driver field is read when the lazy value is first requested, not when the
                // factory is made. A null driver makes this throw, so the getValue call fails.
                r7 sqlDriver = BannerInfoRepository.this.driver;
                if (sqlDriver == null) {
                    throw new IllegalArgumentException("No SqlDriver found!".toString());
                }
                Intrinsics.checkNotNullParameter(ks3.a(BannerDatabase.class), "<this>");
                return new BannerDatabaseImpl(sqlDriver).queries;
            }
        }
        this.lazyQueries = new SynchronizedLazy(new DatabaseFactory());
    }

    public final List<BannerInfo> loadBanners() {
        // With no driver the database is never touched, and lx0.b is returned as is.
        if (this.driver == null) {
            return lx0.b;
        }
        h94 query = getDatabase().selectAll();
        query.getClass();
        ArrayList arrayList = new ArrayList();
        vd4 cursor = query.a();
        try {
            // Each row is converted by query.b and collected. On any throwable, jd.k receives the
            // cursor and the error before it is rethrown. On success, jd.k receives the cursor
            // with null.
            while (cursor.next()) {
                arrayList.add(query.b.invoke(cursor));
            }
            r05 unit = r05.a;
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                jd.k(cursor, th);
            }
        }
        jd.k(cursor, null);
        Iterable<BannerDb> iterable = arrayList;
        List<BannerInfo> list = new ArrayList<>(y40.J0(arrayList, 10));
        for (BannerDb banner : iterable) {
            // This default stays when the theme id is null or empty, when no theme row is found,
            // or when the lookup throws.
            BannerInfoTheme bannerInfoTheme = new BannerInfoTheme(0);
            // Any Exception from the theme lookup is swallowed, so one failing theme never stops
            // the rest of the list.
            try {
                String str = banner.themeId;
                if (!(str == null || Intrinsics.areEqual(str, ""))) {
                    ThemeDb themeDb = (ThemeDb) getDatabase().selectTheme(banner.themeId).b();
                    if (themeDb != null) {
                        bannerInfoTheme = new BannerInfoTheme(themeDb.id, themeDb.title, themeDb.brief, themeDb.description, themeDb.parentKey, (int) themeDb.oriLayout, themeDb.bannerImg, themeDb.bannerImg2, themeDb.bgColor, themeDb.swapUrl, (int) themeDb.adult, (int) themeDb.themeType);
                    }
                }
            } catch (Exception e) {
            }
            long id = banner.id;
            long sort = banner.sort;
            long type = banner.type;
            String title = banner.title;
            String image = banner.image;
            String link = banner.link;
            long action = banner.action;
            String extra = banner.extra;
            String value = banner.value;
            // type and action are narrowed from long to int, so values outside the int range wrap
            // around.
            list.add(new BannerInfo(id, sort, (int) type, title, image, link, (int) action, extra, value, bannerInfoTheme));
        }
        return list;
    }

    public final BannerQueries getDatabase() {
        return (BannerQueries) this.lazyQueries.getValue();
    }
}
