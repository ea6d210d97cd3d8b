package com.norsalix.art.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import androidx.lifecycle.LiveData;

import com.ixvonix.lib.AppDatabaseHolder;
import com.ixvonix.lib.BadgeDao;
import com.ixvonix.lib.BadgeInfo;
import com.ixvonix.lib.BriefDao;
import com.ixvonix.lib.DiscoverPictureDao;
import com.ixvonix.lib.DiscoverPictureInfoDao;
import com.ixvonix.lib.ExecuteStateDao;
import com.ixvonix.lib.IabInfoDao;
import com.ixvonix.lib.LuckyFlopCountDao;
import com.ixvonix.lib.ModuleEventInfo;
import com.ixvonix.lib.PaintingTaskHelper;
import com.ixvonix.lib.ResourceStateDao;
import com.ixvonix.lib.UnlockTaskViewModel;
import com.norsalix.art.AppHost;
import com.norsalix.art.model.Owner;
import com.norsalix.art.model.SaveGameMyWorkData;
import com.bluelinelabs.logansquare.LoganSquare;
import com.norsalix.art.database.entity.AchievementInfo;
import com.norsalix.art.database.entity.ExecuteState;
import com.norsalix.art.database.entity.Gift;
import com.norsalix.art.database.entity.IabInfo;
import com.norsalix.art.database.entity.ResourceState;
import com.norsalix.art.database.entity.UnlockTaskInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class PaintingDataBaseTest {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();
    private AppDatabaseHolder db;

    @Before
    public void setUp() {
        db = AppDatabaseHolder.Companion.getInstance();
    }

    /** The database outlives the test: the discover lists written here (ids, not briefs) would be other tests' cache, and theirs this test's. */
    @Before
    @After
    public void forgetTheDiscoverLists() throws Exception {
        off(() -> { PaintingDataBase.instance().getOpenHelper().getWritableDatabase().execSQL("DELETE FROM discover_picture_info"); return null; });
    }

    /** Room refuses queries on the main thread, which is the test's thread. */
    private static <T> T off(Callable<T> work) throws Exception {
        return WORKER.submit(work).get();
    }

    @Test
    public void paintingProgressIsReplacedPerTaskAndReadBack() throws Exception {
        ExecuteStateDao dao = db.executeStateDao();
        off(() -> dao.insert(new ExecuteState("t1", "1,2", "Processing", 100L, 10, 5, 0)));
        off(() -> dao.insert(new ExecuteState("t1", "1,2,3", "Done", 200L, 10, 9, 1)));
        ExecuteState state = off(() -> dao.findById("t1"));
        assertEquals("1,2,3", state.executedSectionsInfo);
        assertEquals("Done", state.status);
        assertEquals(200L, state.updateTime);
        assertEquals(1, state.needLockColor);
        assertNull(off(() -> dao.findById("t2")));
    }

    @Test
    public void unlockedTasksReachTheirObservers() throws Exception {
        UnlockTaskViewModel.unlockTask("u1", "ad");
        LiveData<List<UnlockTaskInfo>> live = new UnlockTaskViewModel().getUnlockTasks();
        live.observeForever(list -> { });
        AppHost.await(() -> live.getValue() != null && live.getValue().stream().anyMatch(info -> info.taskId.equals("u1")));
        assertEquals("ad", live.getValue().stream().filter(info -> info.taskId.equals("u1")).findFirst().get().unlockBy);
    }

    @Test
    public void achievementsPurchasesAndGiftsReadBackAsWritten() throws Exception {
        // The database lives as long as the test process: earlier tests' rows may stand beside these.
        off(() -> db.achievementDao().insertionAdapter.insertAndReturnId(new AchievementInfo(3, "a, b", 2)));
        AchievementInfo achievement = off(() -> db.achievementDao().getAllAchievements()).stream().filter(a -> a.id == 3).findFirst().get();
        assertEquals("a, b", achievement.achieveDataSet);
        assertEquals(2, achievement.collectLevel);

        IabInfoDao iab = db.iabInfoDao();
        off(() -> iab.insert(new IabInfo(0, 0, "remove_ads", "token1", "order1")));
        off(() -> iab.insert(new IabInfo(1, 1, "remove_ads", "token2", "order2")));
        List<String> tokens = new ArrayList<>();
        for (Object purchase : off(iab::getAll)) {
            if (((IabInfo) purchase).skuId.equals("remove_ads")) tokens.add(((IabInfo) purchase).purchaseToken);
        }
        assertEquals(List.of("token2"), tokens);
        assertEquals(1, (int) off(() -> iab.deleteBySku("remove_ads")));

        off(() -> db.giftDao().insert(new Gift("g1", 42L)));
        assertEquals(42L, off(() -> db.giftDao().getAll()).stream().filter(g -> g.id.equals("g1")).findFirst().get().updatedTime);
    }

    @Test
    public void badgesKeepTheirListsAndCollectedTime() throws Exception {
        BadgeDao dao = db.badgeDao();
        BadgeInfo badge = new BadgeInfo("b1", "Name", null, "img", null, 7L, 1, 0, 2, 0, "x,y", "x", "y", null);
        off(() -> dao.insert(badge));
        BadgeInfo read = off(() -> dao.findById("b1"));
        assertEquals(badge, read);
        assertEquals(2, read.getTaskCount());
        read.collectedTime = 1700000000L;
        off(() -> dao.insert(read));
        assertTrue(off(() -> dao.findById("b1")).isCompleted());
        assertEquals(1, (int) off(() -> dao.delete("b1")));
    }

    @Test
    public void moduleEventMadeWithItsTaskIdsAndDefaultRewardsIsStored() throws Exception {
        // Mask 4 leaves the claimed rewards at their default "" and keeps the given id and task ids.
        ModuleEventInfo event = new ModuleEventInfo("e1", "t1, t2", null, 4);
        off(() -> db.moduleEventDao2().insert(event));
        ModuleEventInfo read = off(() -> db.moduleEventDao2().findById("e1"));
        assertEquals(Arrays.asList("t1", "t2"), read.getTaskIds());
        assertEquals("", read.claimedRewards);
        assertTrue(off(() -> PaintingTaskHelper.getTaskIds("e1")).isEmpty());
    }

    @Test
    public void luckyFlopCountsUpPerDay() throws Exception {
        BriefDao dao = db.briefDao();
        // An earlier test of this process may have flopped today already.
        int before = off(() -> Optional.ofNullable(LuckyFlopCountDao.Helper.queryCount(dao)).map(info -> info.count).orElse(0));
        off(() -> { LuckyFlopCountDao.Helper.upsertCount(dao); return null; });
        off(() -> { LuckyFlopCountDao.Helper.upsertCount(dao); return null; });
        assertEquals(before + 2, off(() -> LuckyFlopCountDao.Helper.queryCount(dao)).count);
    }

    private static ResourceState resource(String id, String title, String parentThemeId, Long isCollect, Long collectTime, Owner owner) {
        return new ResourceState(id, title, "p.png", null, null, null, null, "u", "None", parentThemeId, isCollect, collectTime,
                1, 0, 2, null, 0, 30, null, false, 9L, 4, owner, false, true, false, 0, null, "d", 0, "2024-01-01");
    }

    @Test
    public void savingAResourceKeepsItsStoredCollectState() throws Exception {
        ResourceStateDao dao = db.resourceStateDao();
        off(() -> dao.save(resource("r1", "old", "theme", 1L, 5L, null)));
        off(() -> dao.save(resource("r1", "new", null, null, null, new Owner("o", "Ann", "a.png"))));
        ResourceState read = off(() -> dao.findById("r1"));
        assertEquals("new", read.title);
        assertEquals("theme", read.parentThemeId);
        assertEquals(Long.valueOf(1L), read.isCollect);
        assertEquals(Long.valueOf(5L), read.collectTime);
        assertEquals(new Owner("o", "Ann", "a.png"), read.owner);
        assertTrue(read.ugcLiked);
    }

    @Test
    public void cloudSavePayloadCarriesTheStoredRows() throws Exception {
        off(() -> db.executeStateDao().insert(new ExecuteState("t9", "4,5", "Processing", 300L, 12, 3, 0)));
        off(() -> db.resourceStateDao().save(resource("r9", "saved", null, 1L, 8L, new Owner("o", "Ann", "a.png"))));
        String json = off(() -> LoganSquare.serialize(SaveGameMyWorkData.Companion.getLocalData(RuntimeEnvironment.getApplication())));
        SaveGameMyWorkData parsed = LoganSquare.parse(json, SaveGameMyWorkData.class);
        ExecuteState state = null;
        for (ExecuteState each : parsed.getExecuteList()) {
            if (each.id.equals("t9")) state = each;
        }
        assertEquals("4,5", state.executedSectionsInfo);
        assertEquals(12, state.totalCount);
        ResourceState resource = null;
        for (ResourceState each : parsed.getResourceList()) {
            if (each.id.equals("r9")) resource = each;
        }
        assertEquals(Long.valueOf(8L), resource.collectTime);
        assertEquals("Ann", resource.owner.getName());
    }

    @Test
    public void discoverListIsKeptOncePerDayApartFromTheLuckyFlopList() throws Exception {
        DiscoverPictureInfoDao dao = db.discoverPictureInfoDao();
        off(() -> { DiscoverPictureDao.DiscoverPictureDaoHelper.saveTaskList(dao, Arrays.asList("a")); return null; });
        off(() -> { DiscoverPictureDao.DiscoverPictureDaoHelper.saveTaskList(dao, Arrays.asList("b", "c")); return null; });
        assertEquals("[\"b\",\"c\"]", off(() -> DiscoverPictureDao.DiscoverPictureDaoHelper.loadTodayInfo(dao)).taskListJson);
        assertNull(off(() -> DiscoverPictureDao.DiscoverPictureDaoHelper.loadTodayInfoFromDao(dao)));
    }
}
